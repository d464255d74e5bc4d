/*
 * UI-thread step run when no check URL remains; it shows the activity's IP dialog.
 */
package com.ixnevan.ui;

final class OnLoadingFailedRunnable implements Runnable {

    final LocationCheckThread thread;

    OnLoadingFailedRunnable(LocationCheckThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        thread.activity.showIpDialog();
    }
}
