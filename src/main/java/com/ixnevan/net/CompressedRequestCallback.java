/*
 * Callback for the key-exchange request that CompressedRequestHandler sends. Any result triggers a
 * session-state broadcast on "NETWORK_NOTIFICATION" with an empty parameter, while failures and
 * timeouts are ignored, so nothing is retried here.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.NotificationHandler;

final class CompressedRequestCallback implements TransportCallback {
    final CompressedRequestHandler parent;

    CompressedRequestCallback(CompressedRequestHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket result) {
        NotificationHandler.getInstance().dispatchSessionState("NETWORK_NOTIFICATION", "");
    }

    @Override
    public final void onFailure(String errorCode, int statusCode) {
    }

    @Override
    public final void onTimeout(String errorCode, int statusCode) {
    }
}
