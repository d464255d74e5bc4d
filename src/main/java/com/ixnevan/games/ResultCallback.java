package com.ixnevan.games;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * On code 0, caches the "data" array under key, applies it, and wakes the helpButton waiter.
 * Errors also wake it; failures and non-zero codes do not.
 */
final class ResultCallback implements TransportCallback {

    final String key;
    final GameActivity gameActivity;

    ResultCallback(final GameActivity activity, final String key) {
        this.gameActivity = activity;
        this.key = key;
    }

    public final void onResult(final ObjectPacket objectPacket) throws JSONException {
        if (objectPacket.getInt("code") == 0) {
            final JSONArray jsonArray = objectPacket.getJsonArray("data");
            // commit writes synchronously, so the cache is saved before handleData runs.
            gameActivity.preferences2.edit().putString(key, jsonArray.toString()).commit();
            gameActivity.loadImages(jsonArray);
            synchronized (gameActivity.helpButton) {
                (gameActivity.helpButton).notify();
            }
        }
    }

    public final void onFailure(final String s, final int n) {
    }

    public final void onTimeout(final String s, final int n) {
        synchronized (gameActivity.helpButton) {
            gameActivity.helpButton.notify();
        }
    }
}
