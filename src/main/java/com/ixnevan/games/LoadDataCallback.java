/*
 * Handles the reply to the load-data network request. On success it reads a message from the reply
 * and shows it on the UI thread. On timeout it shows the timeout text as a toast.
 */
package com.ixnevan.games;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class LoadDataCallback implements TransportCallback {
    final LoadDataClickListener parent;

    LoadDataCallback(LoadDataClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket data) throws JSONException {
        // The notice text is the first string of the reply's "ok" array.
        String message = data.getJsonArray("ok").getString(0);
        // The text is handed to a runnable that runs on the activity's UI thread and reaches the
        // activity through the parent listener.
        parent.activity.runOnUiThread(new LoadDataMessageRunnable(
                this, message));
    }

    /**
     * Failures are ignored, so the user sees nothing.
     */
    @Override
    public final void onFailure(String err, int type) {
    }

    @Override
    public final void onTimeout(String message, int code) {
        parent.activity.showToast(message);
    }
}
