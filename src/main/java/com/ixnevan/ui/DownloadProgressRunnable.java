/*
 * Updates the update screen's progress bar from the downloader's progress fraction and hides the
 * chip progress indicator if it is still visible.
 */
package com.ixnevan.ui;

import android.view.View;

final class DownloadProgressRunnable implements Runnable {
    final DownloadProgressListener parent;

    DownloadProgressRunnable(DownloadProgressListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.activity.progressBarChip.getVisibility() == View.VISIBLE) {
            parent.activity.progressBarChip.setVisibility(View.INVISIBLE);
        }

        // The fraction is scaled to a percentage and cut down to a whole number; for example 0.457
        // becomes 45.
        int progress = (int) (parent.activity.downloader.getProgress() * 100.0D);
        parent.activity.progressBar.setProgress(progress);
    }
}
