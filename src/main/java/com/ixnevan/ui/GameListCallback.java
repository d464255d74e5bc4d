/*
 * Selection handler that opens the game list popup for the chosen entry. Its steps match the other
 * loadGameList-based listener.
 */
package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.UserSelectListener;
import com.ixnevan.customviews.v2.ListGameView;
import com.ixnevan.object.ActivityEntry;

final class GameListCallback implements UserSelectListener {
	
	final HomeActivity activity;
	
	GameListCallback(HomeActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onSelected(ActivityEntry activityEntry) {
		// gameListView is a field of HomeActivity shared by the game list handlers, so this check
		// also sees a popup opened by any of them.
		if (activity.gameListView == null || !activity.gameListView.isShowing()) {
			activity.gameListView = new ListGameView(activity.getApplicationContext());
			
			// The anchor, the owning activity and the selected game are all set before anything is
			// loaded or shown.
			activity.gameListView.setAnchor((RelativeLayout) activity.findViewById(R.id.activity_root));
			activity.gameListView.setActivity(activity);
			activity.gameListView.setSelectedGame(activityEntry);
			// The list (cached, then the server's) is loaded for the selected game before show.
			activity.gameListView.loadGameList();
			activity.gameListView.show();
		}
	}
	
}
