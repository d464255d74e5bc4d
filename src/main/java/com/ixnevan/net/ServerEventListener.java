package com.ixnevan.net;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Receiver of game pushes from ServerPush: onAsyncMessage gets array packets whose code is in the
 * async set, onNotify gets LvlPushHandler's object pushes, and onMessage gets
 * ServerMessageHandler's.
 */
public interface ServerEventListener {
    void onAsyncMessage(ArrayPacket packet) throws JSONException;

    void onError(String errorCode, int statusCode);

    void onList2(JSONArray array) throws JSONException;

    void onMessage(ObjectPacket packet) throws JSONException;

    void onNotice(ObjectPacket packet);

    void onNotify(ObjectPacket packet);

    void onStatus(JSONArray array) throws JSONException;

    void onUpdate2(JSONArray array) throws JSONException;
}
