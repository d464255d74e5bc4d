/*
 * Writes a title, message and formatted balance into the activity's views, then reveals them with
 * showDetails. It touches views, so it has to run on the UI thread.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.NumberFormatUtils;

final class RefreshInfoRunnable implements Runnable {
    final AccountInfoResponseHandler owner;
    final String                     title;
    final String                     message;
    final long                       balance;

    RefreshInfoRunnable(AccountInfoResponseHandler owner, String title, String message, long balance) {
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.balance = balance;
    }

    public final void run() {
        owner.activity.titleView.setText(this.title);
        owner.activity.messageView.setText(this.message);
        owner.activity.balanceView.setText(NumberFormatUtils.formatDollars(this.balance));
        owner.activity.showDetails();
    }
}
