/*
 * Network callback that reads the first number of a response's ok array and hands it to the lobby
 * on the UI thread through LobbyMoneyRunnable. Failures and timeouts are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class LongResultCallback implements TransportCallback {
    final BaseLobby activity;

    LongResultCallback(final BaseLobby activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final ObjectPacket response) throws JSONException {
        final JSONArray data = response.getJsonArray("ok");
        // getLong throws JSONException when the array is empty or its first element is not
        // numeric. The exception propagates out of onResult, and nothing is posted.
        final long longArg = data.getLong(0);

        this.activity.runOnUiThread(new LobbyMoneyRunnable(
            LongResultCallback.this, longArg
        ));
    }

    @Override
    public final void onFailure(final String command, final int type) {
        // DO NOTHING
    }

    @Override
    public final void onTimeout(final String command, final int type) {
        // DO NOTHING
    }

}
