/*
 * Holds one HTTP request's method, URL, parameters and headers. It renders the parameters as a
 * form-encoded string and the whole request as log text.
 */
package com.elbelor.sdk.util.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import com.elbelor.sdk.util.Logger;

public final class HttpRequest {
	public HttpRequest(String method, String url, Map<String, String> params) {
		this.method = method;
		this.url    = url;
		this.params = params;
		// Headers start as null, and both clients skip the header step when they are null.
		this.headers = null;
	}
	
	public final String encodeParams() {
		StringBuilder s = new StringBuilder();
		if (params != null) {
			for (Iterator<String> keys = params.keySet().iterator(); keys.hasNext();) {
				String n = keys.next();
				String v = params.get(n);
				// Null values are left out; other values are URL-encoded as UTF-8 while names are
				// appended as given, so {q: "a b"} gives "q=a+b".
				if (v != null) {
					Logger.verbose("VPHttpClient", n + "\t" + v);

					try {
						v = URLEncoder.encode(v, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						throw new RuntimeException(e);
					}

					s.append(n).append("=").append(v);
					// A separator follows a pair whenever another key remains, giving "a=1&b=2"
					// for two keys in that iteration order.
					if (keys.hasNext()) {
						s.append("&");
					}
				}
			}
		}
		
		return s.toString();
	}
	
	@Override
	public final String toString() {
		StringBuilder sbr = new StringBuilder();
		sbr.append("| Request -----------------\n")
		   .append("| " + method + " " + url + "\n");
		
		sbr.append("| -- Headers\n");
		if (headers != null) {
			for (String name : headers.keySet()) {
				sbr.append("| ---- " + name + " : " + headers.get(name) + "\n");
			}
		}
		
		sbr.append("| -- Params\n");
		if (params != null) {
			for (String name : params.keySet()) {
				sbr.append("| ---- " + name + " : " + params.get(name) + "\n");
			}
		}
		
		
		sbr.append("| Request End -------------\n");
		
		return sbr.toString();
	}
	
	String method;
	String url;
	Map<String, String> params;
	Map<String, String> headers;
}
