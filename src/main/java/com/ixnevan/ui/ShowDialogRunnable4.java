/*
 * Runs on the UI thread for the activation thread and asks its home activity to show managed
 * dialog id 1.
 */
package com.ixnevan.ui;

final class ShowDialogRunnable4 implements Runnable {
    final ActivationCheckThread thread;

    ShowDialogRunnable4(final ActivationCheckThread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public final void run() {
        this.thread.activity.showDialog(1);
    }
}
