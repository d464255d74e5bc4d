/*
 * Holds what a client read from one HTTP exchange: status, headers, raw body bytes and content
 * metadata. getBody decodes the bytes into text.
 */
package com.elbelor.sdk.util.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public final class HttpResponse2 {
	int statusCode;
	String statusMessage;
	Map<String, List<String>> headers;
	byte[] body;
	String contentType;
	int contentLength;
	String contentEncoding;
	
	private String decodeBody(String encoding) throws UnsupportedEncodingException {
		return body == null ? null : new String(body, encoding);
	}
	
	private String charsetOf(String type) {
		if (type == null) return null;
		for (String part : type.split(";")) {
			String p = part.trim();
			// Matches "charset=" regardless of case and strips quotes, so text/html;
			// Charset="ISO-8859-1" yields ISO-8859-1.
			if (p.regionMatches(true, 0, "charset=", 0, 8)) return p.substring(8).replace("\"", "").trim();
		}
		return null;
	}
	
	public final int getStatusCode() { return statusCode; }

	public final void readBody(InputStream istr) throws IOException {
		// A null stream, such as a missing error stream, leaves body null; otherwise the whole
		// stream is read in 8 KB chunks and then closed.
		if (istr != null) {
			byte[] buf = new byte[8192];
			ByteArrayOutputStream ostr = new ByteArrayOutputStream();
			int bytesRead;
			while ((bytesRead = istr.read(buf)) != -1) {
				ostr.write(buf, 0, bytesRead);
			}
			body = ostr.toByteArray();
			istr.close();
		}
	}
	
	/**
	 * Decodes with the Content-Type charset parameter when it is present and UTF-8 otherwise. A
	 * null body gives null.
	 */
	public final String getBody() throws UnsupportedEncodingException {
		String charset = charsetOf(contentType);
		return charset != null && !charset.isEmpty()
		       ? decodeBody(charset)
		       : decodeBody("UTF-8");
	}
}
