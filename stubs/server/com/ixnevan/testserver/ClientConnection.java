// Stand-in for the game server's side of one client socket: the frames of
// com.ixnevan.net.ReaderThread/WriterThread/Packet (5-byte header: bits 0-3 type, bit 4 crypto,
// bit 5 gzip, then the little-endian body length; body = 3-letter code, messageType byte,
// little-endian senderId, JSON), the CRT key exchange of utils.crypto.SbCrypto, ping echo, and
// request dispatch to the server's handlers.
package com.ixnevan.testserver;

import com.ixnevan.utils.crypto.RsaCipher;
import com.ixnevan.utils.crypto.SbCrypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ClientConnection extends Thread {
	static final byte TYPE_REQUEST = 0;
	static final byte TYPE_PUSH = 1;
	static final byte TYPE_PING = 2;
	static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String KEY_EXCHANGE = "CRT";

	final GameServer server;
	private final Socket socket;
	private final OutputStream out;
	private final Object writeLock = new Object();
	private volatile byte[] sessionKey;
	private volatile boolean closed;

	/** Set by the handlers: the account logged in on this socket, the device info and language. */
	public volatile Accounts.User user;
	public volatile JSONArray deviceInfo;
	public volatile String language = "";
	/** A slow network: nothing reaches the client before this time (System.currentTimeMillis). */
	public volatile long quietUntil;

	ClientConnection(GameServer server, Socket socket) {
		super("GameServer-client-" + socket.getPort());
		setDaemon(true);
		this.server = server;
		this.socket = socket;
		OutputStream stream = null;
		try {
			socket.setTcpNoDelay(true);
			stream = socket.getOutputStream();
		} catch (IOException e) {
			closed = true;
		}
		this.out = stream;
	}

	@Override
	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			// The client waits for this push: [RSA modulus, public exponent], both hex.
			push(KEY_EXCHANGE.getBytes(UTF8), 0, new JSONArray().put(server.rsaModulus.toString(16))
					.put(server.rsaPublicExponent.toString(16)), false);
			while (!closed) {
				byte[] header = new byte[5];
				in.readFully(header);
				byte type = (byte) (header[0] & 15);
				boolean crypto = ((header[0] >> 4) & 1) == 1;
				boolean compressed = ((header[0] >> 5) & 1) == 1;
				int length = (header[1] & 255) | (header[2] & 255) << 8 | (header[3] & 255) << 16
						| (header[4] & 255) << 24;
				byte[] body = new byte[length];
				in.readFully(body);
				if (crypto) {
					body = SbCrypto.crypt(sessionKey, body);
				}
				if (compressed) {
					body = gunzip(body);
				}
				if (body.length < 8) {
					continue;
				}
				byte[] code = new byte[] { body[0], body[1], body[2] };
				byte messageType = body[3];
				int senderId = (body[4] & 255) | (body[5] & 255) << 8 | (body[6] & 255) << 16 | (body[7] & 255) << 24;
				String json = new String(body, 8, body.length - 8, UTF8);
				if (type == TYPE_PING) {
					// Echo the record unchanged: the client clears the listener with that senderId.
					write(TYPE_PING, false, code, messageType, senderId, json.getBytes(UTF8));
				} else if (type == TYPE_REQUEST) {
					onRequest(new Request(this, code, messageType, senderId, parse(json), crypto));
				}
			}
		} catch (IOException e) {
			// the client went away or close() was called
		} finally {
			close();
			server.removed(this);
		}
	}

	private void onRequest(Request request) {
		JSONObject reply;
		if (KEY_EXCHANGE.equals(request.code) && request.messageType == 1 && request.array != null) {
			try {
				RsaCipher rsa = new RsaCipher(server.rsaPublicExponent, server.rsaPrivateExponent, server.rsaModulus);
				sessionKey = rsa.decrypt(request.array.getString(0));
				reply = new JSONObject().put("ok", 1);
			} catch (Exception e) {
				reply = Request.error(1, "Key exchange failed");
			}
			// Sent in clear, like the client's own CRT reply.
			send(request, reply, false);
			return;
		}
		GameServer.Handler handler = server.handlerFor(request.code, request.messageType);
		try {
			reply = handler == null ? Request.error(1, "Unsupported request " + request.code + "/" + request.messageType)
					: handler.handle(request);
		} catch (Exception e) {
			reply = Request.error(2, "Bad request " + request.code + "/" + request.messageType + ": " + e.getMessage());
		}
		if (reply != null) {
			send(request, reply, request.crypto);
		}
	}

	/** Replies to a request: same code, messageType and senderId, type 0. */
	void send(Request request, JSONObject reply, boolean crypto) {
		try {
			write(TYPE_REQUEST, crypto, request.code.getBytes(UTF8), request.messageType, request.senderId,
					reply.toString().getBytes(UTF8));
		} catch (IOException e) {
			close();
		}
	}

	/** Sends a server push (type 1, senderId 0); body is a JSONArray or a JSONObject. */
	public void push(byte[] code, int messageType, Object body) {
		try {
			push(code, messageType, body, sessionKey != null);
		} catch (IOException e) {
			close();
		}
	}

	private void push(byte[] code, int messageType, Object body, boolean crypto) throws IOException {
		write(TYPE_PUSH, crypto, code, (byte) messageType, 0, body.toString().getBytes(UTF8));
	}

	private void write(byte type, boolean crypto, byte[] code, byte messageType, int senderId, byte[] json)
			throws IOException {
		byte[] record = new byte[json.length + 8];
		System.arraycopy(code, 0, record, 0, 3);
		record[3] = messageType;
		record[4] = (byte) senderId;
		record[5] = (byte) (senderId >>> 8);
		record[6] = (byte) (senderId >>> 16);
		record[7] = (byte) (senderId >>> 24);
		System.arraycopy(json, 0, record, 8, json.length);
		if (crypto) {
			record = SbCrypto.crypt(sessionKey, record);
		}
		ByteArrayOutputStream frame = new ByteArrayOutputStream(record.length + 5);
		frame.write(((crypto ? 1 : 0) << 4) | (type & 15));
		frame.write(record.length);
		frame.write(record.length >>> 8);
		frame.write(record.length >>> 16);
		frame.write(record.length >>> 24);
		frame.write(record);
		synchronized (writeLock) {
			for (long wait; (wait = quietUntil - System.currentTimeMillis()) > 0; ) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
			}
			if (closed || out == null) {
				throw new IOException("closed");
			}
			out.write(frame.toByteArray());
			out.flush();
		}
	}

	private static Object parse(String json) {
		String text = json.trim();
		if (text.length() == 0) {
			return null;
		}
		try {
			return new JSONTokener(text).nextValue();
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] gunzip(byte[] data) throws IOException {
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while ((n = in.read(buffer)) != -1) {
			result.write(buffer, 0, n);
		}
		return result.toByteArray();
	}

	/** Closes the socket; the client's reader then sees the connection drop. */
	public void close() {
		closed = true;
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public boolean isClosed() {
		return closed;
	}
}
