/*
 * Runs when a request fails and shows the message as a network notice. Null or empty messages are
 * skipped, so no blank notice appears.
 */
package com.ixnevan.games.songbac;

final class BaccaratShowMessageRunnable implements Runnable {

    final String message;
    final BaccaratGameCallback listener;

    BaccaratShowMessageRunnable(BaccaratGameCallback listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        if (message != null && message.length() > 0) {
            listener.activity.showNetworkNotice(message);
        }
    }
}
