/*
 * Transport callback for the lobby's table list request. A reply is handed to
 * LobbyActivity_v2.onJsonResult, the same entry the lobby uses for its other replies. A failure is
 * ignored, and a timeout starts the lobby's retryTimer through its uiHandler.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * The table list reply is handled like any other reply of the lobby (onJsonResult). A lost
 * reply starts the retry timer.
 */
final class TableListCallback implements TransportCallback {
    final LobbyActivity_v2 activity;

    TableListCallback(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket result) throws JSONException {
        // JSONException from the handler is passed up to the transport that called this.
        activity.onJsonResult(result);
    }

    @Override
    public final void onFailure(String error, int code) {
    }

    @Override
    public final void onTimeout(String error, int code) {
        // The timeout may arrive on a transport thread, so the timer start is posted to the
        // lobby's uiHandler.
        activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.retryTimer.start();
            }
        });
    }
}
