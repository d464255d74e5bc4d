/*
 * Lifecycle values of a FileDownloader, from initial through start and in_progress to complete,
 * error or cancelled.
 */
package com.ixnevan.utils.download;

/**
 * Status of a FileDownloader.
 */
public enum DownloadState {
    initial, start, in_progress, complete, error, cancelled
}
