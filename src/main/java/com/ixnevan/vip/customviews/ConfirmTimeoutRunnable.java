package com.ixnevan.vip.customviews;

import android.view.View;

/**
 * Shows the timeout message under the keycode field.
 */
final class ConfirmTimeoutRunnable implements Runnable {
    final ConfirmResponseCallback parent;
    final String message;

    ConfirmTimeoutRunnable(ConfirmResponseCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        parent.owner.errorView.setText(message);
        parent.owner.errorView.setVisibility(View.VISIBLE);
    }
}
