/*
 * Completes the session handshake that NetworkNotifyListener starts. A result stores the account
 * id, clears the transport's lost-session flag and broadcasts notification 3 with a session
 * string. A timeout wipes the stored session id, marks the session lost and broadcasts 4. A
 * failure changes nothing.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.NotificationHandler;

import org.json.JSONArray;
import org.json.JSONException;

final class AuthCallback implements TransportCallback {
    final NetworkNotifyListener parent;

    AuthCallback(NetworkNotifyListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket result) throws JSONException {
        JSONArray arr = result.getJsonArray("ok");
        this.parent.transport.application.setAccountId(arr.getLong(0));
        // Elements 2 and 5 of the "ok" array are joined with "@@", so "a" and "b" give "a@@b"; if
        // either element is JSON null the string falls back to "@@".
        String sessionId = arr.getString(2) + "@@" + arr.getString(5);
        if (arr.isNull(2) || arr.isNull(5)) {
            sessionId = "@@";
        }
        this.parent.transport.sessionLost = false;
        NotificationHandler.getInstance().dispatch("NETWORK_NOTIFICATION", 3, sessionId);
    }

    @Override
    public final void onFailure(String errorCode, int statusCode) {
    }

    @Override
    public final void onTimeout(String errorCode, int statusCode) {
        this.parent.transport.application.setSessionId("");
        this.parent.transport.sessionLost = true;
        NotificationHandler.getInstance().dispatch("NETWORK_NOTIFICATION", 4, "");
    }
}
