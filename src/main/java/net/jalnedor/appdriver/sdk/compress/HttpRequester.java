/*
 * Runs one RequestTask as a blocking HTTP GET and maps the outcome to a ResponseResult. The task
 * builds the URL, may cancel before anything is sent, and parses the response. Redirects are off,
 * connect and read timeouts are five seconds each, and the client is shut down at the end of each
 * execute call. Any exception on the way, including a null task, becomes Retry.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class HttpRequester {

	/**
	 * Holding the context weakly means a pending request does not keep it reachable; get can
	 * return null once it is collected, and that null is passed on to the task.
	 */
	private final WeakReference contextRef;
	private final RequestTask task;

	public HttpRequester(Context context, RequestTask task) {
		this.contextRef = new WeakReference(context);
		this.task = task;
	}

	public ResponseResult execute() {
		ResponseResult result = ResponseResult.Failure;

		HttpClient httpClient = new DefaultHttpClient();

		HttpParams params = httpClient.getParams();
		HttpClientParams.setRedirecting(params, false);
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		try {
			HttpGet method;
			// A null task throws inside the try, so it ends as Retry like any other failure.
			if (task == null) {
				Log.e("appdriver-log", "http url cannot be null");
				throw new ApiException("request cannot be null");
			}

			method = new HttpGet(task.buildUrl((Context) contextRef.get()));

			String msg = "send request: " + method.getURI().toString();
			AppUtils.touch();
			// Cancellation is checked only after the URL is built, so an ApiException from
			// buildUrl yields Retry even for a task that would have cancelled.
			if (!task.shouldCancel((Context) contextRef.get())) {
				HttpResponse response = httpClient.execute(method);
				result = task.parseResponse((Context) contextRef.get(), response);
			} else {
				result = ResponseResult.Canceled;
				Log.i("appdriver-log", "http request canceled");
			}

			return result;
		} catch (Exception e) {
			Log.e("appdriver-log", "http request failed, retry after", e);
			result = ResponseResult.Retry;

			return result;
		} finally {
			// Shutting down in finally releases the connection on the parsed, cancelled and failed
			// paths alike.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
