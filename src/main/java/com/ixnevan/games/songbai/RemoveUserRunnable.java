/*
 * Posted on a join timeout; it calls activity.removePlayer with the timeout's result string.
 */
package com.ixnevan.games.songbai;

final class RemoveUserRunnable implements Runnable {
    final JoinResponseListener parent;
    final String message;

    RemoveUserRunnable(JoinResponseListener parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void run() {
        this.parent.parent.activity.removePlayer(this.message);
    }
}
