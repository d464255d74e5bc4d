// Stand-in for the HTTP servers that the client names by a fixed address (update download, referrer
// lookup, forum, activation, push registration, the bundled SDKs' servers): one loopback server (the
// JDK's com.sun.net.httpserver) that answers each path through a handler and records every request
// it receives. The client reaches it through its own domain map (CryptoHelper.rewriteUrl), which the
// game server stand-in fills from its DEVICE/6 reply. It does not rebuild any of those servers.
package com.ixnevan.testserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HttpStandIn {

	/** One request as it arrived. */
	public static final class Call {
		public final String method;
		public final String path;
		/** The raw query string, or "" when there is none. */
		public final String query;
		public final byte[] body;
		public final Map<String, List<String>> headers;

		Call(String method, String path, String query, byte[] body, Map<String, List<String>> headers) {
			this.method = method;
			this.path = path;
			this.query = query == null ? "" : query;
			this.body = body;
			this.headers = headers;
		}

		public String text() {
			return new String(body, StandardCharsets.UTF_8);
		}
	}

	/** The fields of a form body or query string ("a=1&b=2", URL-encoded), in their order. */
	public static Map<String, String> form(String text) throws Exception {
		Map<String, String> map = new java.util.LinkedHashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(java.net.URLDecoder.decode(pair.substring(0, eq), "UTF-8"), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	/** What a handler answers. */
	public static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		public static Reply text(String type, String body) {
			return new Reply(200, type, body.getBytes(StandardCharsets.UTF_8));
		}
	}

	public interface Handler {
		Reply handle(Call call) throws Exception;
	}

	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final List<Call> calls = new ArrayList<Call>();
	private HttpServer server;

	/** Answers requests for this path (exact match, without the query). */
	public void on(String path, Handler handler) {
		synchronized (handlers) {
			handlers.put(path, handler);
		}
	}

	/** The requests received so far (a copy). */
	public List<Call> calls() {
		synchronized (calls) {
			return new ArrayList<Call>(calls);
		}
	}

	public synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** "http://127.0.0.1:PORT/": what the client's domain map points the fixed addresses at. */
	public synchronized String base() {
		return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
	}

	private void serve(HttpExchange exchange) throws IOException {
		Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
				exchange.getRequestURI().getRawQuery(), readAll(exchange.getRequestBody()),
				new HashMap<String, List<String>>(exchange.getRequestHeaders()));
		synchronized (calls) {
			calls.add(call);
		}
		Handler handler;
		synchronized (handlers) {
			handler = handlers.get(call.path);
		}
		Reply reply;
		try {
			reply = handler == null ? new Reply(404, "text/plain", ("No page " + call.path).getBytes(StandardCharsets.UTF_8))
					: handler.handle(call);
		} catch (Exception e) {
			reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		exchange.getResponseHeaders().set("Content-Type", reply.type);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply.body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
