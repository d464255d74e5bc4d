/*
 * Splits a received response into success, redirect, client error, server error or other callbacks
 * by its status code.
 */
package com.elbelor.sdk.util.http;

public abstract class ResponseHandler extends DefaultResponseListener {
	
	public abstract void onSuccess(HttpResponse2 response);
	public abstract void onRedirect(HttpResponse2 response);
	public abstract void onServerError();
	public abstract void onOtherError();
	public abstract void onClientError();
	
	@Override 
	public void onResponse(HttpClient client, HttpResponse2 response) {
		// Matching uses the first two digits of the decimal text, so 204 is a success but 226
		// lands in onOtherError.
		String _httpStatusCode = String.valueOf(response.statusCode);
		
		if (_httpStatusCode.startsWith("20")) {
			onSuccess(response);
		} else if (_httpStatusCode.startsWith("30")) {
			onRedirect(response);
		} else if (_httpStatusCode.startsWith("40")) {
			onClientError();
		} else if (_httpStatusCode.startsWith("50")) {
			onServerError();
		} else {
			onOtherError();
		}	
	}
}
