/*
 * Push handler that takes all its packet handling from BasePushHandler and only places it under
 * command code slot33 in ServerPush's table.
 */
package com.ixnevan.net;

import com.ixnevan.net.request.CommandCodes;

final class ScheduleHandler extends BasePushHandler {
    final ServerPush owner;

    private ScheduleHandler(ServerPush owner) {
        super(owner, (byte) 0);
        this.owner = owner;
    }

    ScheduleHandler(ServerPush owner, byte marker) {
        this(owner);
    }

    @Override
    public final String getKey() {
        return new String(CommandCodes.slot33);
    }
}
