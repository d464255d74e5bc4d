package com.ixnevan.utils.http;

/**
 * Told when an HttpTask has finished: the server's reply body (null on failure) and the task,
 * whose getState() is 0 on success.
 */
public interface ResultCallback {
	void onFileResult(String response, HttpTask task);
}
