/*
 * Shows the timeout message from ConnectionListener in a custom dialog. Its close button, labelled
 * with the localized close string, dismisses the dialog and finishes LoadingActivity through
 * ErrorDialogCloseListener.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

final class ShowErrorDialogRunnable2 implements Runnable {

    final ConnectionListener listener;

    final String message;

    ShowErrorDialogRunnable2(ConnectionListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(listener.activity);
        customDialogBuilder.setMessage(message);
        customDialogBuilder.setNeutralButton(
                listener.activity.getString(R.string.general_close),
                new ErrorDialogCloseListener(this));
        customDialogBuilder.createLinearDialog().show();
    }
}
