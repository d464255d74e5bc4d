/*
 * Finishes the update on the handler's thread by filling the progress bar to 100, then calling
 * installUpdate.
 */
package com.ixnevan.ui;

final class DownloadDoneRunnable implements Runnable {
    final DownloadProgressListener parent;

    DownloadDoneRunnable(DownloadProgressListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.progressBar.setProgress(100);
        parent.activity.installUpdate();
    }
}
