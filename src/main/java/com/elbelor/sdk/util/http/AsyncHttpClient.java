/*
 * Runs one GET or POST through HttpURLConnection on an AsyncTask worker thread and hands the
 * result to a ResponseListener on the main thread. A static factory creates a fresh instance each
 * time, because an AsyncTask runs only once. runAsync stores the listener and starts the task,
 * doInBackground goes through performRequestSafely to performRequest, and onPostExecute delivers
 * the response. Any failure, including a method other than GET or POST, ends as a null response,
 * which the listener sees as onIncomplete.
 */
package com.elbelor.sdk.util.http;

import android.os.AsyncTask;
import android.os.Build;

import com.elbelor.sdk.ErrorReporter;
import com.elbelor.sdk.system.NetworkState;
import com.elbelor.sdk.util.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Simple HTTP Client based on {@link AsyncTask}
 */
public final class AsyncHttpClient extends AsyncTask implements HttpClient {
	private String           charset;
	private HttpRequest      request;
	private ResponseListener listener;
	
	public AsyncHttpClient() {
		super();
		charset = "UTF-8";
	}
	
	/**
	 * Fills a new HttpResponse2 with status, headers, body and metadata. Only the first array
	 * element is used, and an empty array or an unsupported method returns null.
	 */
	private HttpResponse2 performRequest(HttpRequest... httpRequests) {
		HttpResponse2 response = null;
		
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
					// Only a GET with non-empty params changes the URL: "/p" becomes "/p?a=1",
					// "/p?x=2" becomes "/p?x=2&a=1", and "/p?" becomes "/p?a=1".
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
					
					// Both timeouts are 5000 ms; exceeding one throws an IOException that ends as
					// a null response.
					urlConnection.setReadTimeout(5000);
					urlConnection.setConnectTimeout(5000);
					urlConnection.setRequestMethod(this.request.method);
					urlConnection.setDoInput(true);
					urlConnection.setInstanceFollowRedirects(true);
					
					// user-agent
					if (NetworkState.getUserAgent() != null) {
						urlConnection.setRequestProperty("User-Agent", NetworkState.getUserAgent()); 
						Logger.verbose("VPHttpClient", "set User-Agent : "+urlConnection.getRequestProperty("User-Agent"));
					}
					
					// User Settings
					if (this.request.headers != null) {
						// Request headers are applied after the User-Agent, so a User-Agent entry
						// here replaces it.
						for (String headerName : this.request.headers.keySet()) {
							urlConnection.setRequestProperty(headerName, this.request.headers.get(headerName));
						}
					}
					Logger.verbose("VPHttpClient", "headers");
					
					// POST -> body
					if ("POST".equals(this.request.method)) {
						// setDoOutput must be true before getOutputStream is called; the form
						// Content-Type matches the key=value&... text that encodeParams produces.
						urlConnection.setDoOutput(true);
						urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");	
					}
					
					// Write POST data
					if ("POST".equals(this.request.method)) {
						OutputStream writer = urlConnection.getOutputStream();
                        writer.write(bodyPayload.getBytes(this.charset));
                        writer.flush();
                        writer.close();
					}
					
					Logger.verbose("VPHttpClient", "| connect");
					
					// Connect
					 response = new HttpResponse2();
					 Logger.verbose("VPHttpClient", "connect1");
					// getResponseCode sends the request if it has not gone yet and blocks until
					// the status line arrives.
					response.statusCode = urlConnection.getResponseCode();
					Logger.verbose("VPHttpClient", "connect2");
					response.statusMessage = urlConnection.getResponseMessage();
					response.headers = urlConnection.getHeaderFields();
					 
					Logger.verbose("VPHttpClient", "response " + response.statusCode);
					
					// Read body
					if (response.statusCode >= 200 && response.statusCode < 300) {
						response.readBody(urlConnection.getInputStream());
					} else {
						// Outside 2xx the body comes from getErrorStream, which can be null;
						// readBody then leaves the body null.
						response.readBody(urlConnection.getErrorStream());
					}
					
					Logger.verbose("VPHttpClient", "| loadBody");
					
					// Metadata
					response.contentType     = urlConnection.getContentType();
					response.contentLength   = urlConnection.getContentLength();
					response.contentEncoding = urlConnection.getContentEncoding();
					
					Logger.verbose("VPHttpClient", response.statusCode + " " + response.statusMessage);
					
				} catch (MalformedURLException e) {
					// Both exceptions are rethrown unchecked; performRequestSafely catches them
					// and turns them into a null response.
					throw new RuntimeException(e);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}
		
		return response;
	}

	public static AsyncHttpClient executeAsync(HttpRequest request) {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		// No listener is passed, so the outcome is delivered nowhere; the caller gets only the
		// started task.
		httpClient.runAsync(request, null);
		
		return httpClient;
	}

	public static AsyncHttpClient getAsync(String url, ResponseListener responseListener) {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.runAsync(new HttpRequest("GET", url, null), responseListener);
		
		return httpClient;
	}

	private void runAsync(HttpRequest httpRequest, ResponseListener responseListener) {
		Logger.verbose("VPHttpClient", "requestAsync");
		Logger.verbose("VPHttpClient", httpRequest.toString());
		listener = responseListener;
		Logger.verbose("VPHttpClient", "SDK_INT : " + Build.VERSION.SDK_INT);

		// From API 11 the thread pool executor lets several requests run at once instead of
		// queueing on the default serial executor.
		if (Build.VERSION.SDK_INT >= 11) {
			Logger.verbose("VPHttpClient", "SDK_INT : " + Build.VERSION.SDK_INT);
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new HttpRequest[]{httpRequest});
		} else {
			execute(new HttpRequest[]{httpRequest});
		}
	}
	
	private HttpResponse2 performRequestSafely(HttpRequest... httpRequests) {
		HttpResponse2 response;
		try {
			response = performRequest(httpRequests);
		} catch (Exception e) {
			// Reports the error and returns null, so onPostExecute takes its onIncomplete branch.
			ErrorReporter.report(e);
			response = null;
		}
		
		return response;
	}
	
	@Override
	protected final Object doInBackground(Object[] httpRequests) {
		// runAsync always passes a real HttpRequest[] array, which is what lets this cast succeed.
		return performRequestSafely((HttpRequest[]) httpRequests);
	}
	
	@Override
	protected final void onPostExecute(Object o) {
		HttpResponse2 response = (HttpResponse2) o;
		
		// Runs on the main thread; null means no response, while any status, including 4xx and
		// 5xx, goes to onResponse.
		if (response == null) {
			// Failed
			Logger.verbose("VPHttpClient", "| onPostExecute response == null ");
			if (listener != null) {
				Logger.verbose("VPHttpClient", "| onPostExecute responseListener.onIncomplete");
				listener.onIncomplete();
			}
			
		} else {
			// Success
			Logger.verbose("VPHttpClient", "| onPostExecute response != null ");
			if (listener != null) {
				Logger.verbose("VPHttpClient", "| onPostExecute responseListener.onComplete");
				listener.onResponse(this, response);
			}
		}
		
		super.onPostExecute(response);
	}
}
