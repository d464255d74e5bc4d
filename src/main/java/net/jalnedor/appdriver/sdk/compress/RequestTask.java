/*
 * Base for HTTP requests run by HttpRequester: subclasses build the URL, decide whether to cancel
 * before sending, and turn the response into a ResponseResult.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.content.Context;

import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.http.HttpResponse;

public abstract class RequestTask {

	protected final String url;
	protected final SortedMap params = new TreeMap();
	protected int retryCount = 5;

	public RequestTask(String url) {
		this.url = url;
	}

	protected abstract String buildUrl(Context context) throws ApiException;

	protected abstract boolean shouldCancel(Context context);

	protected abstract ResponseResult parseResponse(Context context, HttpResponse response);
}
