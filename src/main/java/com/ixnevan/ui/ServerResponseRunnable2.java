/*
 * Applies a finished game list load on the home screen. The loading bar is hidden, then either an
 * error message is shown for an empty list or the list is redrawn.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.utils.Logger;

final class ServerResponseRunnable2 implements Runnable {
	
	final HomeActivity activity;
	
	ServerResponseRunnable2(HomeActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void run() {
		try {
			Logger.logCommon("processServerResponse");
			activity.loadingBar.setVisibility(View.GONE);
			if (activity.gameList.length() == 0) {
				activity.messageText.setVisibility(View.VISIBLE);
				activity.messageText.setText(activity.getString(R.string.gamelist_loaderror));
			} else {
				// refreshGameList runs under the gameList lock, so it does not overlap other code
				// that synchronizes on the same object.
				synchronized (activity.gameList) {
					activity.refreshGameList();
				}
			}
		} catch (Exception e) {
			// Any exception, such as a null gameList, is logged instead of propagating.
			Logger.logError(this.getClass().getName(), "Error@processServerResponse:" + e.getMessage(), e);
		}
	}
	
}
