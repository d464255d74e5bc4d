/*
 * Runs on the UI handler after a seat-list request times out, hiding the list view and showing the
 * empty view.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class HideLoadingTask implements Runnable {
	final SeatListCallback outer;

	HideLoadingTask(SeatListCallback seatListCallback) {
		outer = seatListCallback;
	}

	@Override
	public final void run() {
		outer.listView.setVisibility(View.GONE);
		outer.emptyView.setVisibility(View.VISIBLE);
	}
}
