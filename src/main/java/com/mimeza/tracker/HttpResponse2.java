package com.mimeza.tracker;

/**
 * body stays null when no response stream was available. statusCode is still set.
 */
public final class HttpResponse2 {
	public String body;
	public int statusCode;
}
