/*
 * Empty ResponseListener implementations that subclasses override only where they need to.
 */
package com.elbelor.sdk.util.http;

public abstract class DefaultResponseListener implements ResponseListener {
	@Override public void onResponse(HttpClient client, HttpResponse2 response) { }
	@Override public void onIncomplete() { }
}
