/*
 * A Runnable that sets the badge text and visibility; because it touches views, it has to run on
 * the UI thread.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * Shows a count on the notification button's badge; zero or less hides the badge.
 */
final class NotificationUpdater implements Runnable {
	final ButtonNotification button;
	final int number;

	NotificationUpdater(ButtonNotification button, int number) {
		this.button = button;
		this.number = number;
	}

	public final void run() {
		// For example, 5 shows "5", while 0 or -2 hides the badge and leaves its old text in
		// place.
		if (number > 0) {
			button.numberText.setText(String.valueOf(number));
			button.numberText.setVisibility(View.VISIBLE);
		} else {
			button.numberText.setVisibility(View.GONE);
		}
	}
}
