/*
 * Handles an arranged-cards reply for the domino activity. When notify is set, the "ok" array is
 * read as cards at index 0, an int at 1 and a string at 2, and passed to the activity's static
 * poster. Otherwise the reply is ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class JsonResultHandler implements TransportCallback {
    final Domino99Activity activity;
    final boolean notify;
    /**
     * The constructor sets this to false, and nothing else assigns it.
     */
    final boolean flag;

    JsonResultHandler(Domino99Activity activity, boolean notify) {
        this.activity = activity;
        this.notify = notify;
        this.flag = false;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        if (notify) {
            JSONArray result = packet.getJsonArray("ok");
            Domino99Activity.postArrangedCards(activity, result.getJSONArray(0), result.getInt(1), result.getString(2), flag);
        }
    }

    @Override
    public final void onFailure(String s, int i) {
    }

    @Override
    public final void onTimeout(String s, int i) {
    }
}
