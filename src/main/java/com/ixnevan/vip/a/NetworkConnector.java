/*
 * Drives the VIP server switch for one game entry. As the server-lookup callback, onResult reads
 * the first ip and port in "ok" and, if that address differs from the current one, redirects the
 * transport, resets the session and reopens the connection. ConnectListener waits for the result
 * of that reconnect. KeycodeCheckCallback and VerifyCallback then decide between the VIP promotion
 * and checkKeycode, whose reply ApplyResultRunnable applies.
 */
package com.ixnevan.vip.a;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.games.GameNames;
import com.ixnevan.net.ServerTransport;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.net.request.NotificationListener;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.vip.VipPromotionActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkConnector implements TransportCallback {
	/**
	 * When true, the returned server is stored as the VIP host and sign-in ends on a VIP screen;
	 * when false, the transport's override fields are set and sign-in enters the game.
	 */
	boolean useDirectConnect = false;
	/**
	 * Host and port in use before the switch; ConnectListener reconnects to them when the new
	 * connection reports status 2.
	 */
	int savedPort = 0;
	String savedHost = "";

	BaseActivity activity;
	MyApplication app;
	SharedPreferences prefs;
	ActivityEntry userInfo;

	public NetworkConnector(BaseActivity baseActivity, ActivityEntry timestampEntry) {
		this(baseActivity, timestampEntry, (byte)0);
	}

	private NetworkConnector(BaseActivity baseActivity, ActivityEntry timestampEntry, byte b) {
		this.activity = baseActivity;
		this.userInfo = timestampEntry;
		// The game's lobby reads its tabs from GameNames, as ListGameView.startGame leaves them.
		GameNames.getInstance().addEntry(timestampEntry.getLabel(), timestampEntry.getDescription());
		this.app = (MyApplication) baseActivity.getApplication();
		this.useDirectConnect = false;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(baseActivity.getApplicationContext());
	}

	private void showMainScreen() {
		this.activity.setLoadingVisible(false);
		this.activity.enterGame(this.userInfo);
	}

	/**
	 * A single listener per connector; onResult clears all network handlers just before
	 * registering it, so it is not registered twice there.
	 */
	private NotificationListener networkListener = new ConnectListener(this);

	public final void openVipPromotion() {
		Intent promotionIntent = new Intent(this.activity.getApplicationContext(), VipPromotionActivity.class);
		this.activity.startActivity(promotionIntent);
	}

	@Override
	public final void onResult(ObjectPacket response) throws JSONException {
		JSONArray jsonArray = response.getJsonArray("ok");
		// An empty list means there is no server to switch to, so the game opens on the current
		// connection.
		if (jsonArray.length() == 0) {
			showMainScreen();
			this.activity.setLoadingVisible(false);
		} else {
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			String sip = jsonObject.getString("ip");
			int sport = jsonObject.getInt("port");
			String sAddress = (new StringBuilder(String.valueOf(sip))).append(":").append(sport).toString();
			this.savedPort = ServerTransport.getInstance().port;
			this.savedHost = ServerTransport.getInstance().host;
			// Reconnect to the returned server unless it is the one already in use
			if (!sAddress.equals(ServerTransport.getInstance().address)) {
				if (this.useDirectConnect) {
					this.app.setVipHost(sip, sport);
				} else {
					// Without direct connect the new server is only an override on the transport,
					// which ServerConnector.connectServer sets back to an empty host.
					ServerTransport.getInstance().overrideHost = sip;
					ServerTransport.getInstance().overridePort = sport;
				}
				// Old listeners and the session id are cleared before the connection is freed, so
				// no earlier listener reacts to the reconnect and the old session id is not kept
				// for the new server.
				NotificationHandler.getInstance().clearHandlers("NETWORK_NOTIFICATION");
				this.app.setSessionId("");
				ServerTransport.getInstance().freeConnection();
				AppConfig.useDirectConnect = this.useDirectConnect;
				NotificationHandler.getInstance().register("NETWORK_NOTIFICATION", this.networkListener);
				ServerTransport.getInstance().openConnection2(false);
			} else {
				showMainScreen();
			}
		}
	}


	@Override
	public final void onFailure(String reason, int statusCode) {
		this.activity.showMessage(reason, statusCode);
	}

	public final void checkKeycode() {
		try {
			String userId = this.app.getUserProfile().message;
			final String savedPassword = this.app.getSavedPassword();
			ApiService.sendAuthWithPushId(new UiPostCallback(this, userId), userId, savedPassword, 
					this.activity.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onTimeout(String reason, int statusCode) {
		this.activity.showMessage(reason, statusCode);
	}
}
