/*
 * Removes a view from the controller after its fade-out. onAnimationEnd posts a runnable on
 * controller.handler that clears the view's animation and then removes the view.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;
import android.view.animation.Animation;

/**
 * When a fade-out ends, the faded view is removed from the controller (posted on its handler).
 */
final class AlphaEndListener implements Animation.AnimationListener {
	final GameResultAlertControllerMauBinh controller;
	final View view;

	AlphaEndListener(GameResultAlertControllerMauBinh controller, View view) {
		this.controller = controller;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Posting defers the removal until this animation callback has returned.
		controller.handler.post(new Runnable() {
			@Override
			public void run() {
				// clearAnimation comes first, so the ended animation is detached before the view
				// is removed.
				view.clearAnimation();
				controller.removeView(view);
			}
		});
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
