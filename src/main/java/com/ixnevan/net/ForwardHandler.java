/*
 * Passes array pushes under command code slot4 straight to ServerPush's packet listener as raw
 * data, flag and JSON array; nothing is delivered while no listener is set, and object packets
 * under this code are dropped.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;

final class ForwardHandler implements PushHandler {
    final ServerPush owner;

    private ForwardHandler(ServerPush owner) {
        this.owner = owner;
    }

    ForwardHandler(ServerPush owner, byte marker) {
        this(owner);
    }

    @Override
    public final String getKey() {
        return new String(CommandCodes.slot4);
    }

    @Override
    public final void onObjectPacket(ObjectPacket result) {
    }

    @Override
    public final void onArrayPacket(ArrayPacket result) {
        if (this.owner.packetListener != null) {
            this.owner.packetListener.onBinaryPacket(result.data, result.flag, result.array);
        }
    }
}
