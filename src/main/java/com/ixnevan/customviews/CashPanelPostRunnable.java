/*
 * Forces the cash panel to measure again, lay out at its current position and size, and redraw.
 * Like all View work, this must run on the UI thread.
 */
package com.ixnevan.customviews;

final class CashPanelPostRunnable implements Runnable {

	final UserCashPanel panel;

	CashPanelPostRunnable(UserCashPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		panel.measure(panel.getMeasuredWidth(),
				panel.getMeasuredHeight());
		panel.layout(panel.getLeft(), panel.getTop(),
				panel.getLeft() + panel.getWidth(), panel.getTop() + panel.getHeight());
		panel.invalidate();
	}

}
