/*
 * Shows the network notice after the flag request sent with false times out.
 */
package com.ixnevan.games.songbai;

final class ShowErrorTask2 implements Runnable {
    final PrimaryResultHandler parent;
    final String message;

    ShowErrorTask2(PrimaryResultHandler parent, String errorMessage) {
        this.parent = parent;
        this.message = errorMessage;
    }

    @Override
    public final void run() {
        parent.parent.activity.showNetworkNotice(message);
    }
}
