package com.elbelor.sdk.util.http;

/**
 * Generic HTTP Client interface
 */
public interface HttpClient {
}
