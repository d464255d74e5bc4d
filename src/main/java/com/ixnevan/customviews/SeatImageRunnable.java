/*
 * A Runnable that puts a bitmap on an ImageView, so it can be posted to the UI thread.
 */
package com.ixnevan.customviews;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets a downloaded bitmap on one of a seat's image views.
 */
final class SeatImageRunnable implements Runnable {
	final ImageView view;
	final Bitmap bitmap;

	SeatImageRunnable(ImageView view, Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
	}

	public final void run() {
		// A null view turns the task into a no-op.
		if (view != null) {
			view.setImageBitmap(bitmap);
		}
	}
}
