/*
 * Network callback for a card check. When the local player is the current or the next player, it
 * parses the "ok" cards and posts a CheckCardTask that puts them on the local seat. It then wakes
 * one thread waiting on the activity's pause lock. A timeout also wakes that thread.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class CheckCardListener implements TransportCallback
{
	final PhomActivity activity;
	
	CheckCardListener(final PhomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(final ObjectPacket objectPacket) throws JSONException {
		Logger.logDebug("PhomActivity", "checkCard: " + this.activity.nextPlayerId + ", " + this.activity.currentPlayerId);
		// Either id may be null, and each is null-checked before the comparison. A result that
		// matches neither id is ignored entirely, and no notify is sent for it.
		if ((this.activity.currentPlayerId != null && this.activity.currentPlayerId.equals(this.activity.app.getUserProfile().message)) || (this.activity.nextPlayerId != null && this.activity.nextPlayerId.equals(this.activity.app.getUserProfile().message))) {
			final Card[] fromJsonArray = Card.fromJsonArray(objectPacket.getJsonArray("ok"));
			// A null or empty card list, or no seat for the local player, skips the update, but
			// the lock is still notified below.
			if (fromJsonArray != null && fromJsonArray.length > 0 && this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
				final PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
				// The seat is changed through the UI handler rather than on this callback's
				// thread.
				this.activity.uiHandler.post(new CheckCardTask(this, playerSeat, fromJsonArray));
			}
			synchronized (this.activity.pauseLock) {
				this.activity.pauseLock.notify();
			}
		}
	}
	
	@Override
	public final void onFailure(final String errorCode, final int errorCode2) {
	}
	
	@Override
	public final void onTimeout(final String requestName, final int n) {
		synchronized (this.activity.pauseLock) {
			this.activity.pauseLock.notify();
		}
	}
}
