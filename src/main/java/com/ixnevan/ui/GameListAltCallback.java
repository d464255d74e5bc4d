/*
 * Opens a game list popup for the selected entry on the home screen, anchored to the activity's
 * root layout and tied to the home activity.
 */
package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.UserSelectListener;
import com.ixnevan.customviews.v2.ListGameView;
import com.ixnevan.object.ActivityEntry;

final class GameListAltCallback implements UserSelectListener {
	
	final HomeActivity activity;
	
	GameListAltCallback(HomeActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onSelected(ActivityEntry selectedItem) {
		// A new popup is built only when none exists or the current one is not showing, so
		// selecting again while it is visible does nothing.
		if (activity.gameListView == null || !activity.gameListView.isShowing()) {
			activity.gameListView = new ListGameView(activity.getApplicationContext());
			activity.gameListView.setAnchor((RelativeLayout) activity.findViewById(R.id.activity_root));
			activity.gameListView.setActivity(activity);
			activity.gameListView.setSelectedGame(selectedItem);
			// This handler calls requestGames before show, where the other game list listeners
			// call loadGameList.
			activity.gameListView.requestGames();
			activity.gameListView.show();
		}
	}
}
