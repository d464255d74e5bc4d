package com.ixnevan.ui;

import java.io.IOException;

final class DownloadThread extends Thread {
    final DownloadConfirmListener parent;

    DownloadThread(DownloadConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            parent.activity.downloadUpdate();
        } catch (IOException e) {
            // An IOException opens dialog 1 on the UI thread, the same id DownloadErrorRunnable shows.
            parent.activity.handler.post(() -> parent.activity.showDialog(1));
        }
    }
}
