/*
 * Push handler for ServerPush whose key is built from CommandCodes.slot26. getKey makes a new
 * String on each call, and the base handler always gets marker 0.
 */
package com.ixnevan.net;

import com.ixnevan.net.request.CommandCodes;

final class PushForwarder extends BasePushHandler {
    final ServerPush owner;

    private PushForwarder(ServerPush owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    PushForwarder(ServerPush owner, byte marker) {
        this(owner);
    }

    @Override
    public final String getKey() {
        return new String(CommandCodes.slot26);
    }
}
