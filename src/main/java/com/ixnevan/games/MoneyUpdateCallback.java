/*
 * Network callback that reads the first element of the "ok" array as a long, logs it and passes it
 * to the activity's updateTimer. An empty array or a non-numeric first element makes getLong throw
 * a JSONException out of onResult. Timeouts and failures are ignored.
 */
package com.ixnevan.games;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class MoneyUpdateCallback implements TransportCallback {
    final GameActivity activity;

    MoneyUpdateCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket resp) throws JSONException {
        JSONArray array = resp.getJsonArray("ok");
        Logger.logTagged("GameActivity", "Update user money " + array.getLong(0));
        this.activity.updateTimer(array.getLong(0));
    }

    @Override
    public final void onTimeout(String message, int errorCode) {
    }

    @Override
    public final void onFailure(String message, int errorCode) {
    }
}
