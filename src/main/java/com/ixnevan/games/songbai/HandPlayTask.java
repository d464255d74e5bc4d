/*
 * Runnable that lays down melds for one player. Each element of cards is parsed into a Card array
 * and collected, the whole list is added to the seat as melds, and row 3 of the seat is then
 * cleared. For the local player, each meld card is first removed from that seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class HandPlayTask implements Runnable
{
	final PhomActivity activity;
	final JSONArray cards;
	final String playerId;
	final PhomSeat seat;
	
	HandPlayTask(final PhomActivity activity, final JSONArray cards, final String playerId, final PhomSeat seat) {
		this.activity = activity;
		this.cards = cards;
		this.playerId = playerId;
		this.seat = seat;
	}
	
	@Override
	public final void run() {
		try {
			final ArrayList<Card[]> list = new ArrayList<Card[]>();
			for (int i = 0; i < this.cards.length(); ++i) {
				final Card[] fromJsonArray = Card.fromJsonArray(this.cards.getJSONArray(i));
			    // Removal uses position -1 and happens only when playerId is the local id; other
			    // seats only receive the melds.
			    if (playerId.equals(activity.app.getUserProfile().message)) {
                    for (int j = 0; j < fromJsonArray.length; ++j) {
                        seat.removeCardAt(fromJsonArray[j], -1);
                    }
                }
                list.add(fromJsonArray);
			}
			// Melds are added in one call after the loop. A JSON error on a later element leaves
			// the earlier removals in place, with no melds added.
			seat.addMelds(list);
			seat.clearRow(3);
		}
		catch (JSONException ex) {
			Logger.logError("PhomActivity", "Error:" + ex.getMessage(), ex);
		}
		catch (GameException ex2) {
			Logger.logError("PhomActivity", "Error:" + ex2.getMessage(), ex2);
		}
	}
}
