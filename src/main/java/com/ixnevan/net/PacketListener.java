package com.ixnevan.net;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receiver of raw pushes: ForwardHandler and PingHandler call onBinaryPacket with data, flag and
 * JSON array.
 */
public interface PacketListener {
    void onBinaryPacket(byte[] binaryData, int flag, JSONArray additionalData);

    void onPacket(int code, JSONObject data);
}
