/*
 * Keeps a reference to its UserCashPanel that onTouch never reads; the listener changes nothing
 * about touch handling.
 */
package com.ixnevan.customviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the cash panel. It leaves every touch unconsumed, so the panel's normal click
 * handling still runs.
 */
final class CashPanelTouchListener implements View.OnTouchListener {
	final UserCashPanel panel;

	CashPanelTouchListener(UserCashPanel panel) {
		this.panel = panel;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
