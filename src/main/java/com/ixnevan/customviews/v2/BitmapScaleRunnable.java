/*
 * Scales a loaded icon to a 140×140 bitmap with filtering and sets it on the observer's ImageView;
 * null data leaves the image unchanged.
 */
package com.ixnevan.customviews.v2;

import android.graphics.Bitmap;

final class BitmapScaleRunnable implements Runnable {
	final BitmapObserver observer;
	final Object data;
	
	BitmapScaleRunnable(BitmapObserver observer, Object data) {
		this.observer = observer;
		this.data = data;
	}
	
	@Override
	public void run() {
		Bitmap b = (Bitmap) data;
		if (b != null) {
			Bitmap newb = Bitmap.createScaledBitmap(b, 140, 140, true);
			observer.imageView.setImageBitmap(newb);
		}
	}
}
