/*
 * Posted after a flag-request timeout, and its run method does nothing.
 */
package com.ixnevan.games.songbai;

final class NoOpTask implements Runnable {
    final TimerReplyHandler parent;

    NoOpTask(TimerReplyHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
    }
}
