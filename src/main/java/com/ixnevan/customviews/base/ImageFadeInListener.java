/*
 * Animation callback that acts only at the start, setting the image VISIBLE.
 */
package com.ixnevan.customviews.base;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Shows an alert image, added GONE, as its fade-in starts.
 */
final class ImageFadeInListener implements Animation.AnimationListener {
	final GameResultAlertController controller;
	final ImageView view;

	ImageFadeInListener(GameResultAlertController controller, ImageView view) {
		this.controller = controller;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animation a) {
		// Showing the view at the start, not the end, makes the fade-in itself visible.
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation a) {}

	@Override
	public final void onAnimationEnd(Animation a) {}
}
