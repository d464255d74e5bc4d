/*
 * Runnable that sets the listener's result image to VISIBLE, reading the image from
 * ResultImageAnimListener at the moment it runs.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.View;

/**
 * The fade-in of a result image has ended: the image stays shown.
 */
final class ResultImageEndTask implements Runnable {
	final ResultImageAnimListener listener;

	ResultImageEndTask(ResultImageAnimListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.image.setVisibility(View.VISIBLE);
	}
}
