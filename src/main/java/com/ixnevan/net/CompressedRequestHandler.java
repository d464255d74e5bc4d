/*
 * Answers a push under command code slot1. The two strings it carries go through
 * SbCrypto.exchangeKey, and the result plus "gzip" go back to the server as a JSON array under the
 * same code. CompressedRequestCallback receives the reply, and object packets under this code are
 * ignored.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.BaseRequest;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.crypto.SbCrypto;

import org.json.JSONException;
import org.json.JSONStringer;

final class CompressedRequestHandler implements PushHandler {
    final ServerPush owner;

    private CompressedRequestHandler(ServerPush owner) {
        this.owner = owner;
    }

    CompressedRequestHandler(ServerPush owner, byte marker) {
        this(owner);
    }

    @Override
    public final String getKey() {
        return new String(CommandCodes.slot1);
    }

    @Override
    public final void onObjectPacket(ObjectPacket result) {
    }

    @Override
    public final void onArrayPacket(ArrayPacket result) throws JSONException {
        byte[] emptyPayload = BaseRequest.encodeBytes(new JSONStringer().array().value(SbCrypto.exchangeKey(result.getString(0), result.getString(1))).value("gzip").endArray().toString());
        TransportCallback callback = new CompressedRequestCallback(this);
        // Plain, unencrypted type-0 packet with message type 1; the callback's hash code becomes
        // the sender id, the value by which ReaderThread looks up the pending request for an
        // incoming response.
        Packet requestPacket = new Packet((byte) 0, (byte) 0, CommandCodes.slot1, (byte) 1, callback.hashCode(), emptyPayload);
        ServerTransport transport = ServerTransport.getInstance();
        transport.sendWithListener(requestPacket, callback);
    }
}
