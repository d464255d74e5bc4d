/*
 * Runnable that ImageLoadObserver posts to the adapter's handler; it puts the loaded Bitmap into
 * the icon of the row that holder points to.
 */
package com.ixnevan.ui.adapters;

import android.graphics.Bitmap;

final class BitmapUpdater implements Runnable {
	
	final ImageLoadObserver observer;
	
	final Object data;

	BitmapUpdater(ImageLoadObserver imageLoadObserver, Object paramObject) {
		this.observer = imageLoadObserver;
		this.data = paramObject;
	}

	@Override
	public final void run(){
		this.observer.holder.icon.setImageBitmap((Bitmap) this.data);
	}

}
