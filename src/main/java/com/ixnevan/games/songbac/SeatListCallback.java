/*
 * Handles the reply to a seat-list request. It reads each entry under "ok" into a TimedMessage,
 * measures seat size and gaps in scaled units, and posts SeatCreationTask to the UI handler to lay
 * the seats out. Its fields hold the dialog's views, which the posted tasks and SeatSelectListener
 * reach back through. A timeout posts HideLoadingTask instead, and a failure does nothing.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.DimensUtils;

import org.json.JSONArray;
import org.json.JSONException;

final class SeatListCallback implements TransportCallback {
	final SongBacActivity activity;
	final View listView;
	final TextView emptyView;
	final TextView titleView;
	final Dialog dialog;
	final RelativeLayout container;

	SeatListCallback(SongBacActivity activity, View listView, TextView emptyView, TextView titleView, Dialog dialog, RelativeLayout container) {
		this.activity = activity;
		this.listView = listView;
		this.emptyView = emptyView;
		this.titleView = titleView;
		this.dialog = dialog;
		this.container = container;
	}

	@Override
	public final void onResult(ObjectPacket msg) throws JSONException {
		JSONArray array = msg.getJsonArray("ok");
		int width = DimensUtils.getScaledDimen(activity.getApplicationContext(), R.dimen.player_song_bai_seat_width);
		int height = DimensUtils.getScaledDimen(activity.getApplicationContext(), R.dimen.player_song_bai_seat_height);
		int marginLeft = DimensUtils.getScaledDimen(activity.getApplicationContext(), R.dimen.dimen12);
		// The row gap is 9 dp and the column gap 18 dp, both scaled; SeatCreationTask takes the
		// horizontal gap before the vertical one, hence the gapX, gapY order below.
		int gapY = DimensUtils.scaleDp(activity.getApplicationContext(), 9);
		int gapX = DimensUtils.scaleDp(activity.getApplicationContext(), 18);
		// Entries are parsed on the calling thread; a malformed entry throws JSONException out of
		// onResult, and nothing is posted.
		TimedMessage[] seatMessages = new TimedMessage[array.length()];
		for (int i = 0; i < array.length(); i++) {
			seatMessages[i] = new TimedMessage(array.getJSONArray(i));
		}
		activity.uiHandler.post(new SeatCreationTask(this, seatMessages, width, height, marginLeft, gapX, gapY));
	}

	@Override
	public final void onFailure(String error, int action) {
	}

	@Override
	public final void onTimeout(String error, int action) {
		activity.uiHandler.post(new HideLoadingTask(this));
	}
}
