/*
 * Runs one connection attempt off the caller's thread. On success it starts the thread from
 * createReaderThread, kept in sendThread, and then the ping thread; on failure it clears
 * connecting, walks the DNS URLs, and either reopens the connection or sends notification 2.
 */
package com.ixnevan.net;

import com.ixnevan.net.request.NotificationHandler;

final class ConnectThread extends Thread {
	final ServerTransport transport;
	final boolean reconnect;

	ConnectThread(ServerTransport t, boolean r) {
		transport = t;
		reconnect = r;
	}

	@Override
	public final void run() {
		boolean connectOk = transport.connectWithRetry(reconnect);
		if (connectOk) {
			transport.sendThread = ServerTransport.createReaderThread(transport);
			transport.sendThread
					.setPriority(java.lang.Thread.MAX_PRIORITY);
			transport.sendThread.start();

			transport.pingThread = ServerTransport.createPingThread(transport);
			transport.pingThread.start();
		} else {
			transport.connecting = false;
			if (ServerTransport.retryViaDnsHosts(transport)) {
				transport.openConnection2(false);
			} else {
				NotificationHandler.getInstance().dispatch(
						"NETWORK_NOTIFICATION", 2, "");
			}
		}
	}
}
