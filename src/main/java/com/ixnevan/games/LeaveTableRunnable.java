/*
 * Scheduled by LeaveTableCallback through runOnUiThread; it calls the activity's exitToHome.
 */
package com.ixnevan.games;

final class LeaveTableRunnable implements Runnable {
    final LeaveTableCallback parent;

    LeaveTableRunnable(final LeaveTableCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.exitToHome();
    }
}
