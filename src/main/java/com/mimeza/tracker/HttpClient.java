package com.mimeza.tracker;

import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public final class HttpClient {
	public static HttpResponse2 post(final String url,
			final String params) {
		return HttpClient.request("POST", url, params);
	}
	
	public static HttpResponse2 get(final String url) {
		return HttpClient.request("GET", url, null);
	}
	
	/**
	 * Returns null on any exception. Status codes of 400 and above still return a response, with
	 * the error body.
	 */
	private static HttpResponse2 request(final String method, final String url,
			final String params) {
		HttpURLConnection conn = null;
		BufferedReader rd = null;
		HttpResponse2 response = null;
		
		// Below API level 8, connection reuse is turned off. This is a process-wide system
		// property, not a per-connection setting.
		if (Build.VERSION.SDK_INT < 8) {
			System.setProperty("http.keepAlive", "false");
		}
		
		TrackerLog.log(0, "request url: " + url);
		TrackerLog.log(0, "request params: " + params);
		
		try {
			URL u = new URL(url);
			
			conn = (HttpURLConnection) u.openConnection();
			// Connect and read each allow 60 seconds, so one call can block its thread for about
			// two minutes.
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(60000);
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestMethod(method);
			conn.setDoInput(true);
			conn.setUseCaches(true);
			
			// write output parameters
			if ((method.equalsIgnoreCase("POST") || method
					.equalsIgnoreCase("PUT")) && params != null) {
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				
				BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(os, "UTF-8"));
				
				writer.write(params);
				writer.flush();
				writer.close();
				os.close();
			}
			
			response = new HttpResponse2();
			response.statusCode = conn.getResponseCode();
			
			TrackerLog.log(1, "Response code: " + response.statusCode);
			
			InputStream inputStream;
			
			// get the correct stream
			if (response.statusCode >= 400) {
				inputStream = conn.getErrorStream();
			} else {
				inputStream = conn.getInputStream();
			}
			
			// no response stream: return the status code without a body
			if (inputStream == null) {
				TrackerLog.log(3, "Request error");
				return response;
			}
			
			StringBuilder builder = new StringBuilder();
			// No charset is given, so the platform default is used, while the request body is
			// written as UTF-8.
			rd = new BufferedReader(new InputStreamReader(inputStream));
			int count;
			char[] buf = new char[1024];
			while ((count = rd.read(buf)) != -1) {
				builder.append(buf, 0, count);
			}
			
			TrackerLog.log(1, "Response data SyncHttpClient: "
					+ builder.toString());
			
			response.body = builder.toString();
		} catch (MalformedURLException ex) {
			TrackerLog.log(3, "MalformedURLException: " + ex.getMessage());
			// A null response means no status was obtained. This differs from a response whose
			// body is null.
			response = null;
		} catch (ProtocolException ex) {
			TrackerLog.log(3, "ProtocolException: " + ex.getMessage());
			response = null;
		} catch (IOException ex) {
			TrackerLog.log(3, "IOException: " + ex.getMessage());
			response = null;
		} catch (Throwable th) {
			TrackerLog.log(3, "Throwable: " + th.getMessage());
			response = null;
		} finally {
			// Failures while cleaning up are only logged and never change the returned response.
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
					TrackerLog.log(3,
							"Conn.disconnect Exception: " + e.getMessage());
				}
			}
			
			if (rd != null) {
				try {
					rd.close();
				} catch (IOException ex) {
					TrackerLog.log(3, "IOException: " + ex.getMessage());
				} catch (Exception e) {
					TrackerLog.log(3, "Exception: " + e.getMessage());
				}
			}
		}
		
		return response;
	}
}
