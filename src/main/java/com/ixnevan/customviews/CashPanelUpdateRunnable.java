/*
 * Shows the message's time value, in compact number format, as the panel's chip count. It touches
 * a view, so it must run on the UI thread.
 */
package com.ixnevan.customviews;

import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.NumberFormatUtils;

final class CashPanelUpdateRunnable implements Runnable {

	final UserCashPanel panel;
	final TimedMessage cashInfo;

	CashPanelUpdateRunnable(UserCashPanel userCashPanel, TimedMessage cash) {
		panel = userCashPanel;
		cashInfo = cash;
	}

	@Override
	public final void run() {
		panel.chipCountView.setText(NumberFormatUtils.formatCompact(cashInfo.time));
	}

}
