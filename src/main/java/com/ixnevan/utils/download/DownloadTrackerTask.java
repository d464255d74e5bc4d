/*
 * Polls a FileDownloader once per second on its own thread, calling onError or onProgress on its
 * listener while the download is unfinished. After that it makes one final onError or onComplete
 * call; a cancelled download gets no callback. It then detaches the listener.
 */
package com.ixnevan.utils.download;

final class DownloadTrackerTask implements Runnable {

    final FileDownloader downloader;

    DownloadTrackerTask(FileDownloader downloader) {
        this.downloader = downloader;
    }

    /**
     * Every callback dereferences downloader.listener, so setListener must be called before
     * download starts the threads.
     */
    @Override
    public void run() {
        while (!downloader.isFinished()) {
            if (downloader.getStatus().equals(DownloadState.error)) {
                downloader.listener.onError();
            } else if (downloader.getStatus().equals(DownloadState.in_progress)) {
                double progress = downloader.getProgress();
                long total = downloader.getTotalBytes();
                downloader.listener.onProgress();
            }
            try {
                // Because of the one-second sleep, progress is reported at most once a second and
                // the final callback can lag the end of the transfer by up to a second.
                Thread.sleep(1000);
            } catch (InterruptedException e) {

                e.printStackTrace();
            }
        }

        if (downloader.getStatus().equals(DownloadState.error)) {
            downloader.listener.onError();
        } else if (downloader.getStatus().equals(DownloadState.complete)) {
            downloader.listener.onComplete();
        } else if (downloader.getStatus().equals(DownloadState.cancelled)) {
            DownloadListener cancelledListener = downloader.listener;
        }
        downloader.listener = null;
    }
}
