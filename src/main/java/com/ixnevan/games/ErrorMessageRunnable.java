/*
 * Shows the given message as a network notice on the activity. GameCallback posts it to the UI
 * thread after a timeout.
 */
package com.ixnevan.games;

final class ErrorMessageRunnable implements Runnable {
    final GameCallback parent;
    final String message;

    ErrorMessageRunnable(final GameCallback parent, final String message) {
        this.parent = parent;
        this.message = message;
    }

    public final void run() {
        this.parent.gameActivity.showNetworkNotice(this.message);
    }
}
