/*
 * A Runnable that sets the visibility of the panel's sale-off image; it touches a view, so it must
 * run on the UI thread.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * Shows or hides the cash panel's sale-off mark.
 */
final class SaleOffRunnable implements Runnable {
	final UserCashPanel panel;
	final boolean visible;

	SaleOffRunnable(UserCashPanel panel, boolean visible) {
		this.panel = panel;
		this.visible = visible;
	}

	public final void run() {
		panel.saleOffImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
