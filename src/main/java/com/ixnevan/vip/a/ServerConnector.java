package com.ixnevan.vip.a;

import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reconnects to a given server and then requests server info for the saved user. As a callback
 * itself, it reconnects to the first server in a reply.
 */
public final class ServerConnector implements TransportCallback {
	BaseActivity activity;
	MyApplication app;

	public ServerConnector(BaseActivity activity) {
		this.activity = activity;
		this.app = (MyApplication) activity.getApplication();
	}

	public final void requestServerInfo() {
		String message = this.app.getUserProfile().message;
		final String savedPassword = this.app.getSavedPassword();
		ApiService.sendStringsWithLong(new ServerCallback(this, message), message, savedPassword, 
				BaseActivity.channel, this.activity.getApplicationContext());
	}

	@Override
	public final void onResult(ObjectPacket response) throws JSONException {
		JSONArray responseArray = response.getJsonArray("ok");
		// Only the first entry is used. An empty array makes getJSONObject throw JSONException to
		// the caller.
		JSONObject firstObject = responseArray.getJSONObject(0);
		String host = firstObject.getString("ip");
		int port = firstObject.getInt("port");
		this.connectServer(host, port);
	}

	@Override
	public final void onFailure(String message, int errorCode) {}

	@Override
	public final void onTimeout(String message, int timeoutCode) {
		this.activity.showMessage(message, timeoutCode);
	}

	/**
	 * The order matters. The host is stored first, then old listeners and the session are cleared
	 * and the connection freed. ReconnectListener is registered before the new connection opens.
	 * ServerResultRunnable hides the loading indicator on success, ServerCallback on a failure or
	 * a timeout.
	 */
	public final void connectServer(String host, int port) {
		this.app.setHost(host, port);
		// A server given by NetworkConnector would otherwise still win over the stored host.
		ServerTransport.getInstance().overrideHost = "";
		NotificationHandler.getInstance().clearHandlers("NETWORK_NOTIFICATION");
		this.app.setSessionId("");
		this.activity.setLoadingVisible(true);
		ServerTransport.getInstance().freeConnection();
		NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", new ReconnectListener(this));
		ServerTransport.getInstance().openConnection2(false);
	}
}
