/*
 * Runs on the controller's handler thread and starts the gift flight with the fetched data cast to
 * Bitmap, passing the source seat first. Any exception, including a failed cast, falls back to
 * setting the gift directly on the target seat.
 */
package com.ixnevan.customviews.game;

import android.graphics.Bitmap;

final class ImageLoadRunnable implements Runnable {
	
	final ImageLoadObserver parent;
	final Object data;
	ImageLoadRunnable(ImageLoadObserver parent, Object data) {
		super();
		this.parent = parent;
		this.data = data;
	}
	
	public final void run() {
		try {
			parent.runnable.controller.startGiftAnimation((Bitmap)data, parent.runnable.general1, parent.runnable.general, 
				parent.runnable.giftView, parent.runnable.item, parent.runnable.manager);
		} catch (Exception e) {
			if (parent.runnable.general!=null) parent.runnable.general.setGift(parent.runnable.item, parent.runnable.manager);
		}
	}
}
