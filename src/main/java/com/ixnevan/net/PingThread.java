/*
 * Keepalive watchdog that runs while the transport is connected. About every 3 seconds it scans
 * the pending-request table and reports the idle interval to the activity, and it sends one empty
 * request if any entry is older than 3000 ms. ReaderThread removes an entry when the matching ping
 * reply arrives, so only entries that are still unanswered trigger more pings.
 */
package com.ixnevan.net;

import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class PingThread extends Thread {
    final ServerTransport transport;

    PingThread(ServerTransport transport) {
        this.transport = transport;
    }

    @Override
    public final void run() {
        Logger.logDebug("Transport", "-------------START PING THREAD-----------");
        while (this.transport.connected) {
            Enumeration keys = this.transport.listeners.keys();
            long currentTime = System.currentTimeMillis();
            while (keys.hasMoreElements()) {
                // The key enumeration itself runs without the lock and only each lookup is
                // synchronized, so an entry removed in between comes back as null and is skipped.
                Integer key = (Integer) keys.nextElement();
                PendingRequest listener;
                synchronized (this.transport.listeners) {
                    listener = (PendingRequest) this.transport.listeners.get(key);
                }
                if (listener != null) {
                    if (this.transport.activity != null) {
                        // The reported interval is the smaller of the time since the last received
                        // data and this entry's age.
                        this.transport.activity.onPingInterval(Math.min(currentTime - this.transport.lastActiveTime, currentTime - listener.timestamp), "ping thread");
                    }
                    if (currentTime - listener.timestamp > 3000L) {
                        Logger.logDebug("Transport", "----------SEND PING-------------: " + this.transport.listeners.size() + ", " + listener.toString());
                        this.transport.sendEmptyRequest();
                        // One empty request per scan is enough, so the scan stops at the first
                        // entry older than 3000 ms.
                        break;
                    }
                }
            }
            synchronized (this) {
                try {
                    // This timed wait on the thread itself sets the scan period; an interrupt is
                    // only printed, and the loop carries on while the transport is connected.
                    wait(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.logDebug("Transport", "-------------END PING THREAD----------- " + this.transport.connected);
    }
}
