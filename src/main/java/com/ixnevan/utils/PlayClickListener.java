/*
 * Background thread that requests the given URL and reads the whole reply into a throwaway buffer
 * until the stream ends. Any failure is logged and never thrown.
 */
package com.ixnevan.utils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Sends the cell-location request of LocalizedText.requestCellUrl on its own thread; the reply is
 * read and dropped.
 */
final class PlayClickListener extends Thread {
	final String url;

	PlayClickListener(String url) {
		this.url = url;
	}

	@Override
	public final void run() {
		try {
			URLConnection conn = new URL(url).openConnection();
			InputStream is = conn.getInputStream();
			byte[] buffer = new byte[1024];
			// The reply is drained to its end so that the full response is received; the bytes
			// themselves are never used.
			while (is.read(buffer) != -1) {
			}
			is.close();
		} catch (Exception e) {
			Logger.logError("PlayClickListener", e.getMessage(), e);
		}
	}
}
