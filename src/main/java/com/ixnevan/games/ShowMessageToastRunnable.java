/*
 * Shows ShopItemCallback's failure message as a short toast through the application context; 0 is
 * Toast.LENGTH_SHORT, and the body matches ShowFailureToastRunnable.
 */
package com.ixnevan.games;

import android.widget.Toast;

final class ShowMessageToastRunnable implements Runnable {
    final ShopItemCallback parent;
    final String message;

    ShowMessageToastRunnable(final ShopItemCallback parent, final String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent.activity.getApplicationContext(), this.message, 0).show();
    }
}
