/*
 * A Runnable that detaches a view from the controller.
 */
package com.ixnevan.customviews.base;

import android.view.View;

/**
 * Takes a faded alert image off the result controller.
 */
final class ImageRemover implements Runnable {
	final GameResultAlertController controller;
	final View view;

	ImageRemover(GameResultAlertController controller, View view) {
		this.controller = controller;
		this.view = view;
	}

	@Override
	public final void run() {
		// The animation is cleared before removeView so no animation is left on the detached view.
		view.clearAnimation();
		controller.removeView(view);
	}
}
