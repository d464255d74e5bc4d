/*
 * Seat action listener that sets the controls to state -1 and sends a Phom action request with
 * argument 1, routing the reply to NetworkResponseHandler.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.SeatActionListener;
import com.ixnevan.net.request.DealRequest;

import org.json.JSONException;

final class SeatActionHandler implements SeatActionListener
{
	final PhomActivity activity;
	
	SeatActionHandler(final PhomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAction() {
		try {
			// State -1 is set before sending; the handler's timeout path may later restore state
			// 11.
			this.activity.actionControls.applyState(-1);
			DealRequest.sendPhomAction(new NetworkResponseHandler(this), 1);
		}
		catch (JSONException ex) {}
	}
}
