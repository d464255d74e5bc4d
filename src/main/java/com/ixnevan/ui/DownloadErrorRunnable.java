/*
 * Opens dialog id 1 on the update screen when the download reports an error.
 */
package com.ixnevan.ui;

final class DownloadErrorRunnable implements Runnable {
    final DownloadProgressListener parent;

    DownloadErrorRunnable(DownloadProgressListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.showDialog(1);
    }
}
