/*
 * Packet listener that forwards JSON packets of type 5 to the activity's handleSocketPacket and
 * logs any JSONException that call raises. Every other JSON type and every binary packet is
 * ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.PacketListener;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ServerMessageListener implements PacketListener {
    final BaseActivityBeforeLogin activity;

    ServerMessageListener(final BaseActivityBeforeLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onPacket(final int type, final JSONObject data) {
        if (type != 5) return;

        try {
            activity.handleSocketPacket(data);
        } catch (JSONException err) {
            // The exception's own message is the log text, and the packet is not retried.
            Logger.logError(
                BaseActivityBeforeLogin.class.getSimpleName(), err.getMessage(), err
            );
        }
    }

    @Override
    public final void onBinaryPacket(final byte[] data, final int type,
        final JSONArray response) {

        // DO NOTHING
    }

}
