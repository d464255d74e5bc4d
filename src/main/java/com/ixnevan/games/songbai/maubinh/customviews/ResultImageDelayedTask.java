/*
 * Runnable that fades the listener's result image from opaque to invisible over 300 ms and hands
 * the end of that fade to AlphaEndListener.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.AlphaAnimation;

/**
 * The result image has been shown long enough: it fades out, then AlphaEndListener removes it.
 * Its key stays in the controller's alerts until clearAlerts.
 */
final class ResultImageDelayedTask implements Runnable {
	final ResultImageAnimListener listener;

	ResultImageDelayedTask(ResultImageAnimListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// A new AlphaAnimation is built on every run, so each run has its own animation and end
		// listener.
		final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(300);
		fadeOut.setAnimationListener(new AlphaEndListener(listener.controller, listener.image));
		listener.image.startAnimation(fadeOut);
	}
}
