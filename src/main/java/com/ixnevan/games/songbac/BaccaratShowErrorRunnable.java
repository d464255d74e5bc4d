/*
 * Runs when a request times out and shows the given server message as a network notice. A null or
 * empty message shows nothing.
 */
package com.ixnevan.games.songbac;

final class BaccaratShowErrorRunnable implements Runnable {
        final String message;
    final BaccaratGameCallback listener;

    BaccaratShowErrorRunnable(BaccaratGameCallback listener, String message){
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
