/*
 * Waits for a successful network notification after ServerConnector.connectServer opens a new
 * connection. It then registers the device, asks for server info through requestServerInfo and
 * unregisters itself, while non-zero statuses leave it registered.
 */
package com.ixnevan.vip.a;

import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.net.request.NotificationListener;

final class ReconnectListener implements NotificationListener {
	final ServerConnector owner;

	ReconnectListener(ServerConnector connector) {
		this.owner = connector;
	}

	@Override
	public final void onNotification(String name, int statusCode, String resp) {
		if (name.equals("NETWORK_NOTIFICATION") && statusCode == 0) {
			ApiService.registerDevice(this.owner.activity.getApplicationContext());
			try {
				this.owner.requestServerInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}
			NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
		}
	}

}
