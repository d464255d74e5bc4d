/*
 * AsyncTask upload. The caller sets the file path and listener, then calls execute with an
 * HttpRequest. doInBackground streams one multipart part and collects the reply text while
 * updating state, and onPostExecute passes the text and the task to the listener on the UI thread.
 */
package com.ixnevan.utils.http;

import android.os.AsyncTask;

import com.ixnevan.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one file (setFilePath) to the request's url as a multipart/form-data POST on a
 * background thread and reports the reply to the listener. State: -1 not started, 1 running,
 * 0 done (HTTP 200), 2 failed.
 */
public class HttpTask extends AsyncTask<HttpRequest, Void, String> {
	public static final int STATE_IDLE = -1;
	public static final int STATE_OK = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_ERROR = 2;

	/**
	 * Computed once when the class loads, so every upload in the process shares the same boundary.
	 */
	private static final String BOUNDARY = "----upload" + Long.toHexString(System.currentTimeMillis());

	private String filePath;
	private ResultCallback listener;
	/**
	 * volatile because doInBackground writes it on a worker thread while getState may be read from
	 * another thread.
	 */
	private volatile int state = STATE_IDLE;

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public final void setListener(ResultCallback listener) {
		this.listener = listener;
	}

	/** Marks the task as running; execute(request) then does the upload. */
	public final void start() {
		// start only sets the state; the upload begins with execute, which sets RUNNING again.
		this.state = STATE_RUNNING;
	}

	public final int getState() {
		return this.state;
	}

	@Override
	protected String doInBackground(HttpRequest... requests) {
		this.state = STATE_RUNNING;
		HttpURLConnection conn = null;
		try {
			// filePath must be set before execute. A null path throws NullPointerException, which
			// the catch below turns into STATE_ERROR and a null result.
			File file = new File(this.filePath);
			// Only the first request is used.
			conn = (HttpURLConnection) new URL(requests[0].getUrl()).openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.writeBytes("--" + BOUNDARY + "\r\n");
			// A single form part named "file", carrying only the file's base name.
			out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n");
			out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
			FileInputStream in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			// The boundary followed by "--" closes the multipart body, and closing the stream
			// completes the request before getResponseCode reads the reply.
			out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
			out.flush();
			out.close();
			int status = conn.getResponseCode();
			// For 4xx and 5xx codes the reply body is on the error stream, which may be null,
			// giving an empty body.
			InputStream is = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (is != null) {
				while ((read = is.read(buffer)) != -1) {
					body.write(buffer, 0, read);
				}
				is.close();
			}
			// Only 200 counts as success; a 201, for example, sets STATE_ERROR even though its
			// body is still returned.
			this.state = status == HttpURLConnection.HTTP_OK ? STATE_OK : STATE_ERROR;
			return body.toString("UTF-8");
		} catch (Exception e) {
			Logger.logError("HttpTask", "upload failed: " + e.getMessage(), e);
			this.state = STATE_ERROR;
			return null;
		} finally {
			if (conn != null) {
				// Disconnecting in finally releases the connection on success and on failure
				// alike.
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (this.listener != null) {
			// The listener gets the reply text, or null after an exception, together with the
			// task, so it can check getState to tell a good reply from a failed one.
			this.listener.onFileResult(result, this);
		}
	}
}
