/*
 * Runnable that takes cards out of existing melds. cards is a list of [target seat key, [[meld
 * index, cards], ...]], and each listed card is removed from the meld at that index on the target
 * seat. When seatId is the local player, the same cards also leave that player's seat. Nothing
 * happens when seatId has no seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class MeldUpdateTask implements Runnable
{
	final PhomActivity activity;
	final String seatId;
	final JSONArray cards;
	
	MeldUpdateTask(final PhomActivity activity, final String seatId, final JSONArray cards) {
		this.activity = activity;
		this.seatId = seatId;
		this.cards = cards;
	}
	
	@Override
	public final void run() {
		final PhomSeat phomSeat = (PhomSeat) this.activity.seats.get(this.seatId);
		if (phomSeat != null) {
			try {
				for (int i = 0; i < this.cards.length(); ++i) {
					final JSONArray jsonArray = this.cards.getJSONArray(i);
					final String string = jsonArray.getString(0);
					// Entries whose target key has no seat are skipped.
					final PhomSeat phomSeat2 = (PhomSeat) this.activity.seats.get(string);
					if (phomSeat2 != null) {
						final JSONArray jsonArray2 = jsonArray.getJSONArray(1);
						for (int j = 0; j < jsonArray2.length(); ++j) {
							final JSONArray jsonArray3 = jsonArray2.getJSONArray(j);
							final int int1 = jsonArray3.getInt(0);
							final Card[] fromJsonArray = Card.fromJsonArray(jsonArray3.getJSONArray(1));
							// Both branches remove the card from meld int1 of the target seat;
							// only the local seat also removes it from itself. Example: entry [B,
							// [[2, [c]]]] with local seatId A removes c from A and from meld 2 of
							// B.
							if (this.seatId.equals(this.activity.app.getUserProfile().message)) {
								for (int k = 0; k < fromJsonArray.length; ++k) {
									phomSeat.removeCard(fromJsonArray[k]);
									phomSeat2.removeMeldCard(fromJsonArray[k], int1);
								}
							}
							else {
								for (int l = 0; l < fromJsonArray.length; ++l) {
									phomSeat2.removeMeldCard(fromJsonArray[l], int1);
								}
							}
						}
					}
				}
			}
			catch (JSONException ex) {
				Logger.logError("PhomActivity", "Error:" + ex.getMessage(), ex);
			}
			catch (GameException ex2) {
				Logger.logError("PhomActivity", "Error:" + ex2.getMessage(), ex2);
			}
		}
	}
}
