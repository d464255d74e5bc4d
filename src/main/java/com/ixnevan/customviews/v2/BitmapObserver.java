package com.ixnevan.customviews.v2;

import android.widget.ImageView;

import java.util.Observable;
import java.util.Observer;

/**
 * Each update is posted to the owner's handler, so the image view is only touched where that
 * handler runs.
 */
final class BitmapObserver implements Observer {
	final ListGameView owner;
	final ImageView imageView;

	BitmapObserver(ListGameView owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void update(Observable observable, Object data) {
		// An icon that loads after the folder was released is dropped.
		if (owner.handler != null) {
			owner.handler.post(new BitmapScaleRunnable(this, data));
		}
	}
	
}
