package com.ixnevan.net;

import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * Outcome of one request: onResult for a reply, or onFailure or onTimeout with an error code and
 * status.
 */
public interface TransportCallback {
    void onFailure(String errorCode, int statusCode);

    void onResult(ObjectPacket result) throws JSONException;

    void onTimeout(String errorCode, int statusCode);
}
