/*
 * Logs the end of a chip animation, together with its listener field, under the
 * GameChipControllerLieng tag; starts and repeats are ignored.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

import com.ixnevan.utils.Logger;

final class ChipAnimationListener implements Animation.AnimationListener {

	final ChipListener listener;
	final GameChipControllerLieng controller;
	
	ChipAnimationListener(final GameChipControllerLieng controller) {
		this.controller = controller;
		// The listener is fixed at null, as this is the only constructor.
		listener = null;
	}
	
	public final void onAnimationEnd(Animation animation) {
		Logger.logTagged("GameChipControllerLieng", "onAnimationEnd: " + listener);
		if (listener != null) {
		}
	}

	public final void onAnimationRepeat(Animation animation) {
		
	}

	public final void onAnimationStart(Animation animation) {
		
	}
}
