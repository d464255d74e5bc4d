/*
 * Passes array pushes under command code slot46 to ServerPush's packet listener, but only packets
 * with flag 2 and only while AppConfig.pushDisabled is false; all other packets, including object
 * pushes, are dropped.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.AppConfig;

final class PingHandler implements PushHandler {
    final ServerPush owner;

    private PingHandler(ServerPush owner) {
        this.owner = owner;
    }

    PingHandler(ServerPush owner, byte marker) {
        this(owner);
    }

    @Override
    public final String getKey() {
        return new String(CommandCodes.slot46);
    }

    @Override
    public final void onObjectPacket(ObjectPacket result) {
    }

    @Override
    public final void onArrayPacket(ArrayPacket result) {
        if (!AppConfig.pushDisabled && result.flag == 2) {
            // The packet listener must already be set when such a push arrives, because it is
            // called here without a null check.
            this.owner.packetListener.onBinaryPacket(result.data, result.flag, result.array);
        }
    }
}
