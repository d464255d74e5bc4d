/*
 * Reports registration ids to the push server. register sends the username, user id, registration
 * id, platform, channel and protocol version as JSON through ApiService, with a
 * RegistrationCallback that only logs. unregister posts the id as a form body to the same URL with
 * /unregister appended. Only after an HTTP 200 reply does it record in the GCM preferences that
 * the device is off the server until an expiry time.
 */
package com.ixnevan.utils.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixnevan.net.request.ApiService;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.CryptoHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers and unregisters the device with the push server.
 */
public final class ServerUtilities {
	
	public static void register(Context context, String username, String userId, String regId) {
		if (AppConfig.DEBUG) {
			Log.d("ServerUtilities", "registering device (regId = " + regId + ")");
		}
		
		try {
			RegistrationCallback callback = new RegistrationCallback();
			JSONObject params = new JSONObject();
			params.put("username", username);
			params.put("user_id", userId);
			params.put("reg_id", regId);
			params.put("type", "android");
			params.put("dist_id", BaseActivity.channel);
			params.put("v", "1");
			// The URL passes through CryptoHelper.rewriteUrl before sending; a JSON error while
			// building params skips the request entirely.
			ApiService.sendPathRequest(CryptoHelper.rewriteUrl(context, "http://203.0.113.10/cmsv2/gcm_server_php/register.php"), params, "POST", callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
	
	public static void unregister(final Context context, final String regId) {
		if (AppConfig.DEBUG) {
			Log.d("ServerUtilities", "unregistering device (regId = " + regId + ")");
		}
		final String serverUrl = CryptoHelper.rewriteUrl(context, "http://203.0.113.10/cmsv2/gcm_server_php/register.php") + "/unregister";
		Map<String, String> params = new HashMap<String, String>();
		params.put("reg_id", regId);
		// postToServer throws IOException on a network error or a non-200 reply; the catch below
		// drops it, leaving the preferences unchanged.
		try {
			postToServer(serverUrl, params);
			// marks the device as no longer registered on the server
			SharedPreferences.Editor editor = context.getSharedPreferences("com.google.android.gcm", 0).edit();
			editor.putBoolean("onServer", false);
			// The expiry is now plus the stored onServerLifeSpan, which defaults to 604800000 ms
			// (seven days); for example, a call at time T stores T + 604800000.
			long expirationTime = context.getSharedPreferences("com.google.android.gcm", 0).getLong("onServerLifeSpan", 604800000L)
					+ System.currentTimeMillis();
			Log.v("GCMRegistrar", "Setting registeredOnServer status as false until " + new Timestamp(expirationTime));
			editor.putLong("onServerExpirationTime", expirationTime);
			editor.commit();
		} catch (IOException e) {}
	}
	
	private static void postToServer(String endpoint, Map<String, String> params) throws IOException {
		URL url;
		try {
			url = new URL(endpoint);
		} catch (MalformedURLException e) {
			// A bad URL becomes an unchecked IllegalArgumentException, which the IOException catch
			// in unregister does not handle.
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}
		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		// constructs the POST body using the parameters
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			// Keys and values are joined without URL encoding, and '&' goes only between pairs;
			// for example, {reg_id=abc} gives the body reg_id=abc.
			bodyBuilder.append(param.getKey()).append('=').append(param.getValue());
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}
		String body = bodyBuilder.toString();
		if (AppConfig.DEBUG) {
			Log.v("ServerUtilities", "Posting '" + body + "' to " + url);
		}
		byte[] bytes = body.getBytes();
		HttpURLConnection conn = null;
		try {
			if (AppConfig.DEBUG)
				Log.e("URL", "> " + url);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// Fixed-length mode sends exactly bytes.length bytes, so the body must be complete
			// before the connection is opened.
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// post the request
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			// handle the response
			int status = conn.getResponseCode();
			// Any status other than 200, including other 2xx codes, is treated as a failure.
			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			}
		} finally {
			if (conn != null) {
				// The connection is released even when writing the body or reading the status
				// throws.
				conn.disconnect();
			}
		}
	}
}
