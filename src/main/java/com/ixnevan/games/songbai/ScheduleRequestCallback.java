/*
 * On a seat action, sets action state -1 before sending an empty bet request with argument 1,
 * whose reply goes to RequestListener. A JSONException while sending is dropped.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.SeatActionListener;
import com.ixnevan.net.request.BetRequest2;
import org.json.JSONException;

final class ScheduleRequestCallback implements SeatActionListener {
	final RemiActivity activity;

	ScheduleRequestCallback(RemiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		try {
			this.activity.actionControls.applyState(-1);
			BetRequest2.sendEmpty(
				new RequestListener(this), 1
			);
		} catch (JSONException e) {
		}
	}
}
