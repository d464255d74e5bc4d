// Stand-in for the game server's view of one client request (the record that
// com.ixnevan.net.request.BaseRequest sends: code, messageType, senderId, JSON body), with the
// reply shapes that ServerTransport.handlePacket routes (error_code / code / ok / data / msg).
package com.ixnevan.testserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Request {
	public final ClientConnection client;
	public final String code;
	public final byte messageType;
	public final int senderId;
	/** The body: one of these is set when it parsed as a JSON array or object. */
	public final JSONArray array;
	public final JSONObject object;
	final boolean crypto;

	Request(ClientConnection client, byte[] code, byte messageType, int senderId, Object body, boolean crypto) {
		this.client = client;
		this.code = new String(code, ClientConnection.UTF8);
		this.messageType = messageType;
		this.senderId = senderId;
		this.array = body instanceof JSONArray ? (JSONArray) body : null;
		this.object = body instanceof JSONObject ? (JSONObject) body : null;
		this.crypto = crypto;
	}

	public GameServer server() {
		return client.server;
	}

	/** Element i of an array body as text, or "" when absent. */
	public String arg(int i) {
		return array == null || array.isNull(i) ? "" : array.optString(i, "");
	}

	/** Reply {"ok": value} (the client's onResult path). */
	public static JSONObject ok(Object value) throws JSONException {
		return new JSONObject().put("ok", value);
	}

	/** Reply {"data": value} (onResult path). */
	public static JSONObject data(Object value) throws JSONException {
		return new JSONObject().put("data", value);
	}

	/** Reply {"error_code": code != 0, "msg": msg}: the client's onTimeout(msg, code) error path. */
	public static JSONObject error(int code, String msg) {
		try {
			return new JSONObject().put("error_code", code).put("msg", msg);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
