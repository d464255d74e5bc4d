/*
 * Shows the cut-card view with its cut range set and its positions recomputed, then starts a timer
 * message.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class ShowBannerRunnable implements Runnable {
	final BaccaratActivity activity;

	final int bannerHeight;

	final int bannerWidth;

	final int leftPos;

	ShowBannerRunnable(BaccaratActivity activity1, int width, int height, int left) {
		this.activity = activity1;
		this.bannerWidth = width;
		this.bannerHeight = height;
		this.leftPos = left;
	}

	@Override
	public void run() {
		// The width and height given to the constructor become the minimum and maximum cut, and
		// left becomes the timer value. computeCutPositions runs after both limits and visibility
		// are set.
		activity.catBaiView.setMinCut(bannerWidth);
		activity.catBaiView.setMaxCut(bannerHeight);
		activity.catBaiView.setVisibility(View.VISIBLE);
		activity.catBaiView.computeCutPositions();
		activity.showTimerMessage("", leftPos);
	}

}
