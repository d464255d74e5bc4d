/*
 * Immutable holder of the upload url; HttpTask reads it from its first request argument.
 */
package com.ixnevan.utils.http;

/**
 * Target of an HttpTask upload.
 */
public class HttpRequest {
	private final String url;

	public HttpRequest(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return this.url;
	}
}
