/*
 * Runnable that shows money amounts on seats after a hand and then marks every seat inactive. The
 * local amount comes from the response and the other amounts from the entries in cards. JSON
 * errors are logged.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

final class SeatSyncTask implements Runnable
{
	final PhomActivity activity;
	final ArrayPacket response;
	final JSONArray cards;
	
	SeatSyncTask(final PhomActivity activity, final ArrayPacket response, final JSONArray cards) {
		this.activity = activity;
		this.response = response;
		this.cards = cards;
	}
	
	@Override
	public final void run() {
		try {
			// With at least four response entries, index 2 holds the local amount, and zero skips
			// it. Example: a response whose index 2 is 500 shows 500 on the local seat.
			if (response.array.length() >= 4) {
				final PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
				final long long1 = this.response.getLong(2);
				if (long1 != 0L) {
					this.activity.resultAlertController.showBetMoney(long1, playerSeat);
				}
			}
			for (int i = 0; i < this.cards.length(); ++i) {
				final JSONArray jsonArray = this.cards.getJSONArray(i);
				final String string = jsonArray.getString(0);
				final PhomSeat phomSeat = (PhomSeat) this.activity.seats.get(string);
				// Each entry in cards carries its amount at index 2, and a zero amount shows
				// nothing for that seat.
				final long long2 = jsonArray.getLong(2);
				if (long2 != 0L) {
					this.activity.resultAlertController.showBetMoney(long2, phomSeat);
				}
			}
		}
		catch (JSONException ex) {
			Logger.logError("PhomActivity", "Error:" + ex.getMessage(), ex);
		}
		// Deactivation runs after the try, so it also happens when parsing stops midway.
		final Enumeration<SeatGeneral> elements = this.activity.seats.elements();
		while (elements.hasMoreElements()) {
			((PhomSeat)elements.nextElement()).setActive(false);
		}
	}
}
