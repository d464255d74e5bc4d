/*
 * Network callback that delivers a list reply to the activity. Every outcome hides the loading
 * indicator. On a result this happens before the "ok" array is read, so a JSONException from the
 * read still leaves the indicator hidden. The array goes to onList through runOnUiThread, timeouts
 * also show the message, and isConnected always returns false.
 */
package com.ixnevan.games;

import com.ixnevan.net.BaseCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class LoadListCallback extends BaseCallback {
    final GameActivity activity;

    LoadListCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket resp) throws JSONException {
        this.activity.setLoadingVisible(false);
        final JSONArray array = resp.getJsonArray("ok");
        this.activity.runOnUiThread(new LoadListRunnable(this, array));
    }

    @Override
    public final void onFailure(String message, int errorCode) {
        this.activity.setLoadingVisible(false);
    }

    @Override
    public final boolean isConnected() {
        return false;
    }

    @Override
    public final void onTimeout(String message, int errorCode) {
        this.activity.setLoadingVisible(false);
        this.activity.showMessage(message, errorCode);
    }
}
