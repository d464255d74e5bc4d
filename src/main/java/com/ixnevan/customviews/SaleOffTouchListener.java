package com.ixnevan.customviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that never consumes events. Returning false lets the view's normal touch and
 * click handling run.
 */
final class SaleOffTouchListener implements View.OnTouchListener {

	final UserCashPanel_2 panel;

	SaleOffTouchListener(UserCashPanel_2 userCashPanel_2) {
		panel = userCashPanel_2;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

}
