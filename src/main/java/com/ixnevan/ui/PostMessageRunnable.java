/*
 * Runnable that passes one fixed message to BaseActivity.showMessage, with 0 as its second
 * argument, whenever it is run.
 */
package com.ixnevan.ui;

/**
 * Shows a message dialog on the activity's thread.
 */
final class PostMessageRunnable implements Runnable {
    final BaseActivity activity;
    final String message;

    PostMessageRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showMessage(message, 0);
    }
}
