/*
 * Pairs a request's client with its response, which may be null.
 */
package com.elbelor.sdk.util.http;

public final class HttpResult {
	public HttpClient client;
	public HttpResponse2 response;
}
