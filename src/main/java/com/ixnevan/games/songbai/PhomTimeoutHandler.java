/*
 * Seat action listener that sets the action controls to state -1, then sends an empty typed list
 * request with argument 1. PhomTimeoutResponseListener handles the reply.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.games.songbai.phom.customviews.SeatActionListener;
import com.ixnevan.net.request.TypedListRequest;

final class PhomTimeoutHandler implements SeatActionListener {
	final RemiStandardActivity activity;


	PhomTimeoutHandler(final RemiStandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		try {
			if (false) {
				throw (JSONException) null;
			}
			activity.actionControls.applyState(-1);
			TypedListRequest.sendEmpty(new PhomTimeoutResponseListener(this),
					1);
		} catch (final JSONException e) {
		}
	}
}
