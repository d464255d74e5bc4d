/*
 * Routes pushes under command code slot12. Object packets go to the event listener's onMessage,
 * and array packets are split by flag among the ServiceListener methods and the binary listener.
 * Each call is skipped while its listener is unset, and AppConfig.pushDisabled silences only flags
 * 0 and 1.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.AppConfig;

import org.json.JSONException;

final class ServerMessageHandler implements PushHandler {
    final ServerPush owner;

    private ServerMessageHandler(ServerPush owner) {
        this.owner = owner;
    }

    ServerMessageHandler(ServerPush owner, byte marker) {
        this(owner);
    }

    @Override
    public final String getKey() {
        return new String(CommandCodes.slot12);
    }

    @Override
    public final void onObjectPacket(ObjectPacket result) throws JSONException {
        // a gift given at the table: {from, to, url, url_large}
        if (this.owner.eventListener != null) {
            this.owner.eventListener.onMessage(result);
        }
    }

    @Override
    public final void onArrayPacket(ArrayPacket result) throws JSONException {
        switch (result.flag) {
            // Flag 0 carries a pair: strings 0 and 1 of the array go to onPair.
            case 0:
                if (!AppConfig.pushDisabled && this.owner.responseListener != null) {
                    this.owner.responseListener.onPair(result.getString(0), result.getString(1));
                }
                break;
            case 1:
                if (!AppConfig.pushDisabled && this.owner.responseListener != null) {
                    this.owner.responseListener.onUpdate(result.array);
                }
                break;
            // List pushes are delivered even while pushes are disabled.
            case 5:
                if (this.owner.responseListener != null) {
                    this.owner.responseListener.onList(result.array);
                }
                break;
            // Flag 12 passes the raw data together with the whole packet.
            case 12:
                if (this.owner.binaryListener != null) {
                    this.owner.binaryListener.onBinary(result.data, result.flag, result);
                }
                break;
            // Any other flag is ignored.
            default:
                break;
        }
    }
}
