/*
 * An Observer of the image download that moves the bitmap onto the seat's handler thread.
 */
package com.ixnevan.customviews;

import android.graphics.Bitmap;

import java.util.Observable;
import java.util.Observer;

/**
 * Receives the seat's gift image once BitmapLoader has downloaded it, and shows it on the UI
 * thread.
 */
final class GiftImageCallback implements Observer {
	final SeatGeneral seat;

	GiftImageCallback(SeatGeneral seat) {
		this.seat = seat;
	}

	public final void update(Observable observable, Object data) {
		// Data that is not a Bitmap is ignored and the gift view is left as it was. Posting to
		// seat.handler keeps setImageBitmap off the thread that notified.
		if (data instanceof Bitmap) {
			seat.handler.post(new SeatImageRunnable(seat.giftView, (Bitmap) data));
		}
	}
}
