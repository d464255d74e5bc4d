/*
 * Runs the update download on its own thread so the blocking call stays off the UI thread; unlike
 * DownloadThread, it posts no error dialog when an IOException ends the download.
 */
package com.ixnevan.ui;

import java.io.IOException;

final class UpdateDownloadThread extends Thread {
    final UpdateActivity activity;

    UpdateDownloadThread(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.downloadUpdate();
        } catch (IOException ex) {
            // download failures are ignored here
        }
    }
}
