package com.ixnevan.vip.customviews;

import android.view.View;

/**
 * Shows the server's reason for refusing the code under the keycode field.
 */
final class ConfirmErrorRunnable implements Runnable {
    final ConfirmResponseCallback parent;
    final String message;

    ConfirmErrorRunnable(ConfirmResponseCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        parent.owner.errorView.setText(message);
        parent.owner.errorView.setVisibility(View.VISIBLE);
    }
}
