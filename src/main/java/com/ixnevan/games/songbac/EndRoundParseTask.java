/*
 * Applies an end-of-round result in which each string in the JSON array is a winning bet name, and
 * every name is appended to cards. In round 0, only bets where the user has money get a win icon,
 * together with a dice bubble whose label is looked up by the name's first digit. In round 1,
 * every name gets the icon. In any round above 0, each winner index also gets showSupersix.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.poker3cards.customviews.GameActionControlsPoker3Cards;
import com.ixnevan.games.songbac.poker3cards.customviews.GameCardControllerPoker3Cards;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

final class EndRoundParseTask implements Runnable {
	final Poker3CardsActivity activity;
	final JSONArray array;
	final ArrayList cards;
	final int round;
	final HashMap labels;
	final ArrayList winners;

	EndRoundParseTask(Poker3CardsActivity activity, JSONArray array,
			ArrayList cards, int round, HashMap labels, ArrayList winners) {
		this.activity = activity;
		this.array = array;
		this.cards = cards;
		this.round = round;
		this.labels = labels;
		this.winners = winners;
	}

	@Override
	public final void run() {
		for (int i = 0; i < this.array.length(); i++) {
			// A bad element is logged and skipped, and the loop goes on with the next index.
			try {
				String betName = this.array.getString(i);
				this.cards.add(betName);

				if ((this.round == 0)
						&& (((GameActionControlsPoker3Cards) this.activity.actionControls)
								.getSlotBetAmount(betName) > 0L)) {
					// The name must start with a digit: for a name like 2abc, rowOrder is 2 and
					// labels.get(2) gives the bubble text; a non-digit throws
					// NumberFormatException, which this catch does not handle.
					int rowOrder = Integer.parseInt(betName.substring(0, 1));
					this.activity.resultAlertController.playWinIcon(betName);
					((GameCardControllerPoker3Cards) this.activity.cardController)
							.showDiceBubble(
									(String) this.labels.get(Integer
											.valueOf(rowOrder)),
									((GameActionControlsPoker3Cards) this.activity.actionControls)
											.getSlotBounds(betName));
				} else {
					if (this.round == 1) {
						this.activity.resultAlertController.playWinIcon(betName);
					}
				}
			} catch (JSONException e) {
				Logger.logError("Poker3CardsActivity",
						"Error@PKT5PushEndRound: " + e.getMessage(), e);
			}
		}
		if (this.round > 0) {
			for (int x = 0; x < this.winners.size(); x++) {
				((GameCardControllerPoker3Cards) this.activity.cardController)
						.showSupersix((Integer) this.winners.get(x));
			}
		}
	}
}
