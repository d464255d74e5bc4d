/*
 * UI-thread step run when the check answers anything but "1"; it shows the IP dialog.
 */
package com.ixnevan.ui;

final class OnLocationFailedRunnable implements Runnable {

    final LocationCheckThread thread;

    OnLocationFailedRunnable(LocationCheckThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        thread.activity.showIpDialog();
    }
}
