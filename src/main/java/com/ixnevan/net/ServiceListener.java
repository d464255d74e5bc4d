package com.ixnevan.net;

import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Receiver of ServerMessageHandler's array pushes: flag 0 goes to onPair, flag 1 to onUpdate and
 * flag 5 to onList.
 */
public interface ServiceListener {
    void onList(JSONArray array);

    void onNotice(ObjectPacket packet);

    void onPair(String first, String second);

    void onUpdate(JSONArray array) throws JSONException;
}
