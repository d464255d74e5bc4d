/*
 * The handler's key is built from CommandCodes.slot20 as a new String on each getKey call, and the
 * base handler always receives marker 0 whatever the constructor is given.
 */
package com.ixnevan.net;

import com.ixnevan.net.request.CommandCodes;

/**
 * Game push channels whose command the code does not name (TLB, TLN, BAC, XAM, BAG): array
 * packets go to the binary listener like every BasePushHandler.
 */
final class ServerPushChannelA extends BasePushHandler {
    final ServerPush owner;

    private ServerPushChannelA(ServerPush owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    ServerPushChannelA(ServerPush owner, byte marker) {
        this(owner);
    }

    @Override
    public final String getKey() {
        return new String(CommandCodes.slot20);
    }
}
