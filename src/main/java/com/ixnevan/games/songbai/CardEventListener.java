/*
 * Network callback for a PhomActivity card check. When the local user is the current or next
 * player, it parses the cards in the reply's "ok" array and posts them to uiHandler for the user's
 * own PlayerSeat. It then wakes one thread waiting on pauseLock. A timeout also wakes that thread,
 * and a failure does nothing.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class CardEventListener implements TransportCallback {
	final PhomActivity activity;
	
	CardEventListener(PhomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(ObjectPacket response) throws JSONException {
		Logger.logDebug("PhomActivity", "checkCard: " + activity.nextPlayerId + ", " + 
			activity.currentPlayerId);
		// The user profile's message acts as the player id. A reply that arrives when the user is
		// neither current nor next player changes nothing and does not notify pauseLock.
		if((activity.currentPlayerId != null && activity.currentPlayerId.equals(activity.app.getUserProfile().message)) || 
				(activity.nextPlayerId != null && activity.nextPlayerId.equals(activity.app.getUserProfile().message))) {
			Card[] cards = Card
					.fromJsonArray(response.getJsonArray("ok"));
			if(cards != null && cards.length > 0 && activity.seats.containsKey(activity.app.getUserProfile().message)) {
				PlayerSeat seat = (PlayerSeat) activity.seats
						.get(activity.app.getUserProfile().message);
				activity.uiHandler.post(new SeatCardsUpdateTask2(this, seat, cards));
			}
			synchronized (activity.pauseLock) {
				activity.pauseLock.notify();
			}
		}
	}

	@Override
	public final void onTimeout(String service, int cmd) {
		synchronized (activity.pauseLock) {
			activity.pauseLock.notify();
		}
	}

	@Override
	public final void onFailure(String errMsg, int errCode) {
	}
}
