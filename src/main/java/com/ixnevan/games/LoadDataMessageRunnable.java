/*
 * Posted by the load-data callback, it shows a network reply's message through the game activity's
 * notice display.
 */
package com.ixnevan.games;

final class LoadDataMessageRunnable implements Runnable {
    private final LoadDataCallback callback;
    private final String message;

    LoadDataMessageRunnable(LoadDataCallback callback, String message) {
        super();
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.parent.activity.showNetworkNotice(message);
    }
}
