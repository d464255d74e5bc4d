/*
 * Three callbacks a FileDownloader invokes from its tracker task to report progress, failure or
 * completion.
 */
package com.ixnevan.utils.download;

/**
 * Progress callback of a FileDownloader, called from its tracker task.
 */
public interface DownloadListener {
    void onProgress();

    void onError();

    void onComplete();
}
