/*
 * Holds the state of one download: the URL, a file name guessed from it, the announced length, the
 * bytes copied so far, and a volatile status. download starts two threads that share this object.
 * DownloadWriteTask advances the status and counts bytes in transfer, while DownloadTrackerTask
 * reads the status and reports to the listener.
 */
package com.ixnevan.utils.download;

import android.webkit.URLUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class FileDownloader {

    DownloadListener listener;
    InputStream inputStream;
    String url;
    private volatile DownloadState status = DownloadState.initial;
    private final Object lock = new Object();
    private String fileName;
    private String title;
    private String filePath;
    /**
     * Stays at -1 until transfer begins, and getProgress returns 0 while it is not positive.
     */
    private long bytesDownloaded = -1;
    private long totalBytes;

    /**
     * Opens a connection just to read the content length, so the constructor blocks on network I/O
     * and throws for a malformed URL.
     */
    public FileDownloader(String url, String title) throws IOException {
        this.url = url;
        this.title = title;
        fileName = URLUtil.guessFileName(this.url, null, null);
        URL downloadUrl = new URL(url);
        // getContentLength returns -1 when the length is unknown or exceeds Integer.MAX_VALUE, and
        // transfer then skips its length check.
        totalBytes = downloadUrl.openConnection().getContentLength();
    }

    void setStatus(DownloadState val) {
        synchronized (lock) {
            status = val;
        }
    }

    /**
     * Example: 4,096 of 8,192 bytes gives 0.5. It returns 0 while either count is unknown or zero.
     */
    public double getProgress() {
        double result = 0;
        if (bytesDownloaded > 0 && totalBytes > 0) {
            result = bytesDownloaded / (double) totalBytes;
        }
        return result;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Returns as soon as both threads start; any failure after that shows only in the status and
     * the listener callbacks.
     */
    public void download(File target) throws IOException {
        if (target == null) {
            throw new IOException("File cannot be null");
        }
        if (!target.exists()) {
            target.createNewFile();
        }
        if (!target.canWrite()) {
            throw new IOException("Cannot write to provided file");
        }
        filePath = target.getAbsolutePath();
        Thread downloadThread = new Thread(new DownloadWriteTask(this, target), "Downloading File: " + title);
        Thread updateThread = new Thread(new DownloadTrackerTask(this), "DownloadTrackerThread for " + title);
        downloadThread.start();
        updateThread.start();
    }

    /**
     * The first pass writes zero bytes before the first read, so every write uses the previous
     * read's count. Example: 20,000 bytes arrive as reads of 8,192, 8,192 and 3,616, then -1,
     * giving a total of 20,000. The cancel check follows each read, so the chunk read when the
     * cancel is seen is not written.
     */
    protected void transfer(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int numRead;
        bytesDownloaded = 0;
        numRead = 0;
        do {
            out.write(buffer, 0, numRead);
            bytesDownloaded += numRead;
            numRead = in.read(buffer);
        } while (numRead != -1 && !status.equals(DownloadState.cancelled));
        // Any byte count other than the announced length ends in error. With no announced length
        // the count is not checked.
        if (!status.equals(DownloadState.cancelled) && totalBytes >= 0 && (bytesDownloaded != totalBytes)) {
            setStatus(DownloadState.error);
        }
    }

    /**
     * Reads the volatile field directly, so other threads see status changes without taking the
     * lock.
     */
    public boolean isFinished() {
        return (status == DownloadState.cancelled || status == DownloadState.error
                || status == DownloadState.complete);
    }

    /**
     * The write is visible at once through volatile. transfer stops after its current read, and
     * the tracker ends without a callback.
     */
    public void cancel() {
        status = DownloadState.cancelled;
    }

    public DownloadState getStatus() {
        return status;
    }

    protected void onError() {
        setStatus(DownloadState.error);
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTotalBytes() {
        return totalBytes;
    }
}
