/*
 * Supplies a TransportCallback whose result, failure and timeout handlers all do nothing, so
 * registerDevice can send device info and ignore any reply.
 */
package com.ixnevan.net.request;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class NoOpResponseListener implements TransportCallback {
    @Override
    public final void onResult(ObjectPacket handler) { // Ignore
    }

    /**
     * Failures and timeouts are also dropped, so the caller never learns whether registration
     * reached the server.
     */
    @Override
    public final void onFailure(String s, int i) { // Ignore
    }

    @Override
    public final void onTimeout(String s, int i) { // Ignore
    }
}
