/*
 * Runs on the download thread. It opens the URL stream and stores it on the downloader, then moves
 * the status from start to in_progress unless the download was already cancelled. It copies the
 * body into the target file through transfer, marks the download complete if it is still
 * in_progress, and finally closes both streams.
 */
package com.ixnevan.utils.download;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

final class DownloadWriteTask implements Runnable {

    final FileDownloader downloader;
    final File target;

    DownloadWriteTask(FileDownloader downloader, File target) {
        this.downloader = downloader;
        this.target = target;
    }

    @Override
    public void run() {
        OutputStream out = null;
        try {
            // Only one stream may be opened per downloader; a second run, like a bad URL or a
            // failed connection, just sets the error status through onError.
            if (downloader.inputStream != null) {
                throw new Exception("File Downloading already created");
            }
            URL downloadUrl = new URL(downloader.url);
            DataInputStream in = new DataInputStream(downloadUrl.openStream());
            downloader.inputStream = in;
        } catch (Exception ex) {
            downloader.onError();
            return;
        }
        try {
            out = new FileOutputStream(target);
            // A download cancelled before this point keeps its cancelled status, and transfer's
            // loop stops after its first read.
            if (!downloader.getStatus().equals(DownloadState.cancelled)) {
                downloader.setStatus(DownloadState.start);
                downloader.setStatus(DownloadState.in_progress);
            }
            downloader.transfer(downloader.inputStream, out);
        } catch (FileNotFoundException fileEx) {
            downloader.setStatus(DownloadState.error);
        } catch (IOException ioEx) {
            downloader.setStatus(DownloadState.error);
        }
        // Only in_progress becomes complete, so an error set by transfer's length check and a
        // cancellation both survive as the final status.
        if (downloader.getStatus().equals(DownloadState.in_progress)) {
            downloader.setStatus(DownloadState.complete);
        }
        // close the inputstream
        if (downloader.inputStream != null) {
            try {
                downloader.inputStream.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

    }
}
