/*
 * Runnable queued when the SMS composer could not open; it keeps its listener, and run performs no
 * action.
 */
package com.ixnevan.ui;

final class SmsFallbackRunnable implements Runnable {
    final SmsDialogClickListener owner;

    SmsFallbackRunnable(final SmsDialogClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
    }
}
