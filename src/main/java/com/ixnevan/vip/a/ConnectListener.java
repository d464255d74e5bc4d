/*
 * Waits for the next network notification after NetworkConnector reopens the connection. Status 0
 * sends device info with a KeycodeCheckCallback to continue the VIP check, and status 2 reconnects
 * to the host and port saved before the switch. In both cases the listener unregisters itself, so
 * it acts once. Any other status leaves it registered.
 */
package com.ixnevan.vip.a;

import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.net.request.NotificationListener;

import org.json.JSONException;

final class ConnectListener implements NotificationListener{
	final NetworkConnector owner;

	ConnectListener(NetworkConnector connector) {
		this.owner = connector;
	}

	@Override
	public final void onNotification(String name, int statusCode, String reason) {
		if (name.equals("NETWORK_NOTIFICATION")) {
			if (statusCode == 0) {
				try {
					ApiService.sendDeviceInfo(new KeycodeCheckCallback(this), 
							this.owner.activity.getApplicationContext());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
			} else if (statusCode == 2) {
				// Go back to the server that was in use before the switch
				new ServerConnector(this.owner.activity).connectServer(owner.savedHost, owner.savedPort);
				NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
			}
		}
	}
}
