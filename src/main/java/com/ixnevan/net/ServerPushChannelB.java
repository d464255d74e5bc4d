/*
 * Push handler for ServerPush whose key is built from CommandCodes.slot21. getKey makes a new
 * String on each call, and the base handler always gets marker 0.
 */
package com.ixnevan.net;

import com.ixnevan.net.request.CommandCodes;

final class ServerPushChannelB extends BasePushHandler {
    final ServerPush owner;

    private ServerPushChannelB(ServerPush owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    ServerPushChannelB(ServerPush owner, byte marker) {
        this(owner);
    }

    @Override
    public final String getKey() {
        return new String(CommandCodes.slot21);
    }
}
