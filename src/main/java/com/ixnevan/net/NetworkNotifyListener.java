/*
 * Reacts to notification 5 on the "NETWORK_NOTIFICATION" channel. Without an application object it
 * registers the device, marks the session lost and broadcasts 4, and it stays registered.
 * Otherwise a stored session id triggers device registration and a three-string request that
 * AuthCallback answers, while an empty session id broadcasts 0 at once. In both of those cases the
 * listener then unregisters itself, so it handles no later notifications.
 */
package com.ixnevan.net;

import com.dewakartu.indo.R;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.net.request.NotificationListener;
import com.ixnevan.utils.Logger;

final class NetworkNotifyListener implements NotificationListener {
    final ServerTransport transport;

    NetworkNotifyListener(ServerTransport transport) {
        this.transport = transport;
    }

    @Override
    public final void onNotification(String key, int msg, String param) {
        if (key.equals("NETWORK_NOTIFICATION")) {
            Logger.logTagged("Transport", "receiveNotification " + NotificationHandler.notificationName(msg));
            if (msg == 5) {
                if (this.transport.application == null) {
                    ApiService.registerDevice(this.transport.context);
                    this.transport.sessionLost = true;
                    NotificationHandler.getInstance().dispatch("NETWORK_NOTIFICATION", 4, "");
                } else {
                    if (this.transport.application.getSessionId().length() > 0) {
                        ApiService.registerDevice(this.transport.context);
                        String platform = this.transport.context.getString(R.string.platform);
                        TransportCallback callback = new AuthCallback(this);
                        try {
                            // Sends the profile message, the stored session id and the platform
                            // resource string; any exception is only printed, so on that path this
                            // method broadcasts nothing itself.
                            ApiService.sendThreeStrings(callback, this.transport.application.getUserProfile().message, this.transport.application.getSessionId(), platform);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        NotificationHandler.getInstance().dispatch("NETWORK_NOTIFICATION", 0, "");
                    }
                    NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
                }
            }
        }
    }
}
