/*
 * Animation callback that acts only at the end, posting an ImageRemover for the faded view.
 */
package com.ixnevan.customviews.base;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * After an alert image's fade-out ends, posts its removal through the controller's handler.
 */
final class ImageFadeOutListener implements Animation.AnimationListener {
	final GameResultAlertController controller;
	final ImageView view;

	ImageFadeOutListener(GameResultAlertController controller, ImageView view) {
		this.controller = controller;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation a) {
		// The removal is posted to a later handler message instead of running inside the animation
		// callback.
		controller.handler.post(new ImageRemover(controller, view));
	}

	@Override
	public final void onAnimationRepeat(Animation a) {}

	@Override
	public final void onAnimationStart(Animation a) {}
}
