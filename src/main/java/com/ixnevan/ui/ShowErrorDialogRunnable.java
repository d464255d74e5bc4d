/*
 * Shows the timeout error from JoinTableCallback in a dialog whose single close button, through
 * RetryErrorDialogListener, leads to BaseActivity.onLoginErrorClosed.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

final class ShowErrorDialogRunnable implements Runnable {
    final JoinTableCallback parent;
    final String            message;

    ShowErrorDialogRunnable(JoinTableCallback joinTableCallback, String message) {
        this.parent = joinTableCallback;
        this.message = message;
    }

    public void run() {
        CustomDialogBuilder builder = new CustomDialogBuilder(this.parent.activity);
        // The message is the param string that JoinTableCallback.onTimeout received.
        builder.setMessage(this.message);
        builder.setNeutralButton(this.parent.activity.getString(R.string.general_close), new RetryErrorDialogListener(this));
        builder.createLinearDialog().show();
    }
}
