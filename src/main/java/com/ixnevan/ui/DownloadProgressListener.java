/*
 * Passes download events from the background downloader to the update screen's handler. Each event
 * posts its own runnable, for progress, error or completion, so every UI change runs on the
 * handler's thread. The byte parameter of the package-visible constructor is ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.download.DownloadListener;

final class DownloadProgressListener implements DownloadListener {
    final UpdateActivity activity;

    private DownloadProgressListener(UpdateActivity activity) {
        this.activity = activity;
    }

    DownloadProgressListener(UpdateActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onProgress() {
        activity.handler.post(new DownloadProgressRunnable(this));
    }

    @Override
    public final void onError() {
        activity.handler.post(new DownloadErrorRunnable(this));
    }

    @Override
    public final void onComplete() {
        activity.handler.post(new DownloadDoneRunnable(this));
    }
}
