/*
 * When the folder's animation ends, posts a FolderShowRunnable on the folder with a 100 ms delay;
 * the start and repeat events are ignored.
 */
package com.ixnevan.customviews.v2;

import android.view.animation.Animation;

final class FolderAnimationListener implements Animation.AnimationListener {
	final PopupFolder folder;
	
	FolderAnimationListener(PopupFolder folder) {
		this.folder = folder;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// show the page indicator
		folder.postDelayed(new FolderShowRunnable(this), 100);
	}
}
