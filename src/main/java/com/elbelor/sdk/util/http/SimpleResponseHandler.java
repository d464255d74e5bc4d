/*
 * Collapses ResponseHandler's cases into two callbacks: 2xx and 3xx responses go to onResult, and
 * errors or an incomplete request go to onFinished.
 */
package com.elbelor.sdk.util.http;

public abstract class SimpleResponseHandler extends ResponseHandler {
	public abstract void onFinished();
	public abstract void onResult(HttpResponse2 response);
	
	@Override public final void onSuccess(HttpResponse2 response) {
		onResult(response);
	}
	@Override public final void onIncomplete() {
		onFinished();
	}
	@Override public final void onRedirect(HttpResponse2 response) {
		onResult(response);
	}
	@Override public final void onServerError() {
		onFinished();
	}
	@Override public final void onOtherError() {
			onFinished();
	}
	@Override public final void onClientError() {
		onFinished();
	}
}
