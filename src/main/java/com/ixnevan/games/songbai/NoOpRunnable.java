/*
 * Empty task posted after a timeout in NewGameResponseListener; running it changes nothing.
 */
package com.ixnevan.games.songbai;

final class NoOpRunnable implements Runnable {
    final NewGameResponseListener parent;

    NoOpRunnable(NewGameResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
    }
}
