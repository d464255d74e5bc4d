/*
 * Replaces the local player's hand with cards parsed from a JSON array, then enables the discard
 * button. Any exception, including a parse error, is only printed, so the hand is left as far as
 * it got.
 */
package com.ixnevan.games.songbai;

import java.util.ArrayList;

import org.json.JSONArray;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class ApplyPlayerSeatsTask implements Runnable {
	final RemiStandardActivity activity;
	final JSONArray array;


	ApplyPlayerSeatsTask(final RemiStandardActivity activity, final JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public final void run() {
		try {
			final Card[] cc = Card.fromJsonArray(array);
			// The seat is looked up by the local user's profile message; if no seat is found,
			// nothing is changed.
			final PlayerSeat ps = (PlayerSeat) this.activity.seats
					.get(this.activity.app.getUserProfile().message);
			if (ps != null) {
				// The seat's card list is captured before the row is cleared and the new cards are
				// added; each captured card is then passed to removeCardFromArray.
				final ArrayList<Card> arr = ps.getCardList();
				ps.clearRow(-1);
				ps.addCards(cc, -1);
				for (int i = 0; i < arr.size(); i++)
					ps.removeCardFromArray(arr.get(i));
				this.activity.actionControls.discardButton.setEnabled(true);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
