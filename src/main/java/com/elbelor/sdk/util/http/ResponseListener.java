/*
 * Receives a completed HTTP response, or notice that none arrived.
 */
package com.elbelor.sdk.util.http;

public interface ResponseListener {
	public void onResponse(HttpClient client, HttpResponse2 response);
	
	public void onIncomplete();
}
