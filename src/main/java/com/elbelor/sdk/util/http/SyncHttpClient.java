/*
 * Runs one GET or POST through HttpURLConnection on the calling thread and returns the outcome at
 * once as an HttpResult. send builds the request and calls performRequest, and get adds a listener
 * callback on top of send. Unlike the async client, this one catches I/O failures and returns a
 * null response. A malformed URL still throws an unchecked exception out to the caller.
 */
package com.elbelor.sdk.util.http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import com.elbelor.sdk.system.NetworkState;
import com.elbelor.sdk.util.Logger;

public final class SyncHttpClient implements HttpClient {
	private String           charset;
	private HttpRequest      request;
	private ResponseListener listener;
	
	public static HttpResult send(String method, String url, Map<String, String> params) {
		SyncHttpClient httpClient = new SyncHttpClient();
		// A method other than GET or POST is accepted here but produces a null response.
		HttpRequest    httpRequest = new HttpRequest(method, url, params);
		httpClient.listener = null;
		HttpResult     result = new HttpResult();
		result.client   = httpClient;
		// Blocks for the whole exchange, up to the connect and read timeouts.
		result.response = httpClient.performRequest(httpRequest);

		return result;
	}
	
	/**
	 * The listener runs on the calling thread before this returns. I/O errors leave the response
	 * null, so onIncomplete fires when no response was received.
	 */
	public static HttpResult get(String url, Map<String, String> params, ResponseListener listener) {
		HttpResult result = SyncHttpClient.send("GET", url, params);
		
		if (listener != null) {
			if (result.response == null) {
				listener.onIncomplete();
			} else {
				// The SyncHttpClient itself is passed as the HttpClient argument.
				listener.onResponse(result.client, result.response);
			}
		}

		return result;
	}
	public SyncHttpClient() {
		super();
		charset = "UTF-8";
	}
	
	private HttpResponse2 performRequest(HttpRequest... httpRequests) {
		HttpResponse2 response = null;
		
		// Only the first request is used; an empty array returns null.
		if (httpRequests.length > 0) {
			this.request = httpRequests[0];
			if (this.request.method != null
				&& ("GET".equals(this.request.method) || "POST".equals(this.request.method))) 
			{
				
				// GET : query string should be set to the "url"
				// POST : query string should be set to the "body"
				try {
					String bodyPayload = this.request.encodeParams();
					String url         = this.request.url;
					// GET params join the URL with '?' or '&', depending on what the URL already
					// contains; POST params go into the body instead.
					if ("GET".equals(this.request.method) && bodyPayload.length() > 0) {
						if (url.endsWith("?")) {
							url += bodyPayload;
							Logger.verbose("VPHttpClient", "Adding Body with ''");
						} else if (url.contains("?")) {
							url = url + "&" + bodyPayload;
							Logger.verbose("VPHttpClient", "Adding Body with '&'");
						} else {
							url = url + "?" + bodyPayload;
							Logger.verbose("VPHttpClient", "Adding Body with '?'");
						}
					}
					Logger.verbose("VPHttpClient", this.request.method + " " + url);
					URL httpUrl = new URL(url);
					HttpURLConnection urlConnection = (HttpURLConnection) httpUrl.openConnection();
					
					// Both timeouts are in milliseconds. Exceeding either throws an IOException,
					// which leaves the response null below.
					urlConnection.setReadTimeout(5000);
					urlConnection.setConnectTimeout(5000);
					urlConnection.setRequestMethod(this.request.method);
					urlConnection.setDoInput(true);
					urlConnection.setInstanceFollowRedirects(true);
					
					// user-agent
					if (NetworkState.getUserAgent() != null) {
						// NetworkState supplies the User-Agent when it has one; request headers
						// set afterwards can replace it.
						urlConnection.setRequestProperty("User-Agent", NetworkState.getUserAgent()); 
						Logger.verbose("VPHttpClient", "set User-Agent : "+urlConnection.getRequestProperty("User-Agent"));
					}
					
					// User Settings
					if (this.request.headers != null) {
						for (String headerName : this.request.headers.keySet()) {
							urlConnection.setRequestProperty(headerName, this.request.headers.get(headerName));
						}
					}
					Logger.verbose("VPHttpClient", "headers");
					
					// POST -> body
					if ("POST".equals(this.request.method)) {
						// setDoOutput(true) has to be set before getOutputStream is opened below.
						urlConnection.setDoOutput(true);
						urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");	
					}
					
					// Write POST data
					if ("POST".equals(this.request.method)) {
						OutputStream writer = urlConnection.getOutputStream();
                        // The body is encoded with the charset field, which the constructor sets
                        // to UTF-8.
                        writer.write(bodyPayload.getBytes(this.charset));
                        writer.flush();
                        writer.close();
					}
					
					Logger.verbose("VPHttpClient", "| connect");
					
					// Connect
					 response = new HttpResponse2();
					 Logger.verbose("VPHttpClient", "connect1");
					// getResponseCode sends the request if needed and waits for the status line.
					response.statusCode = urlConnection.getResponseCode();
					Logger.verbose("VPHttpClient", "connect2");
					response.statusMessage = urlConnection.getResponseMessage();
					response.headers = urlConnection.getHeaderFields();
					 
					Logger.verbose("VPHttpClient", "response " + response.statusCode);
					
					// Read body
					if (response.statusCode >= 200 && response.statusCode < 300) {
						// getInputStream throws for 4xx and 5xx statuses, so any status outside
						// 2xx is read from the error stream.
						response.readBody(urlConnection.getInputStream());
					} else {
						response.readBody(urlConnection.getErrorStream());
					}
					
					Logger.verbose("VPHttpClient", "| loadBody");
					
					// Metadata
					response.contentType     = urlConnection.getContentType();
					// A missing Content-Length header gives -1.
					response.contentLength   = urlConnection.getContentLength();
					response.contentEncoding = urlConnection.getContentEncoding();
					
					Logger.verbose("VPHttpClient", response.statusCode + " " + response.statusMessage);
					
				} catch (MalformedURLException e) {
					// Unlike an IOException, a malformed URL escapes as an unchecked exception to
					// the caller of send or get.
					throw new RuntimeException(e);
				} catch (IOException e) {
					Logger.verbose("VPHttpClient", "request failed: " + e);
					// The failure is logged and the response set to null, so get reports
					// onIncomplete rather than a partial response.
					response = null;
				}
			}
		}
		
		return response;
	}
}
