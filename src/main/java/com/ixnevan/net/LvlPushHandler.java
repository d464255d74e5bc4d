/*
 * Delivers object pushes under command code slot56 to ServerPush's event listener through
 * onNotify, logging the listener's hash code first so each delivery can be matched to a listener
 * instance. With no listener registered the push is only logged, and array pushes under this code
 * are ignored.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.Logger;

final class LvlPushHandler implements PushHandler {
    final ServerPush owner;

    private LvlPushHandler(ServerPush owner) {
        this.owner = owner;
    }

    LvlPushHandler(ServerPush owner, byte marker) {
        this(owner);
    }

    @Override
    public final String getKey() {
        return new String(CommandCodes.slot56);
    }

    @Override
    public final void onArrayPacket(ArrayPacket result) {
    }

    @Override
    public final void onObjectPacket(ObjectPacket result) {
        if (this.owner.eventListener != null) {
            Logger.logCommon("LVLPush: " + this.owner.eventListener.hashCode());
            this.owner.eventListener.onNotify(result);
            return;
        }
        Logger.logCommon("PUSH BAI TO LISTENER IS NULL");
    }
}
