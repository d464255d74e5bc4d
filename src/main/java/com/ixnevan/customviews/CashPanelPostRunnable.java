package com.ixnevan.customviews;

final class CashPanelPostRunnable implements Runnable {

	final UserCashPanel panel;

	CashPanelPostRunnable(UserCashPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		// Measure comes before layout, because layoutPanel works from the current size.
		panel.measure(panel.getMeasuredWidth(),
				panel.getMeasuredHeight());
		panel.layoutPanel(panel.getWidth(),
				panel.getHeight());
		panel.invalidate();
	}

}
