/*
 * Runnable that reloads the home activity's game list each time it is run.
 */
package com.ixnevan.ui;

final class HomeRefreshRunnable implements Runnable {
	
	final HomeActivity activity;
	
	HomeRefreshRunnable(HomeActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void run() {
		activity.loadGameList();
	}
	
}
