/*
 * Transport callback for Baccarat game requests that moves every outcome onto the activity's UI
 * handler. A result posts the reset-bet enable task and then a task that applies the packet
 * through handleGameMessage. Because one handler runs its posts in order, the enable runs first. A
 * failure or a timeout posts a notice runnable carrying the server message.
 */
package com.ixnevan.games.songbac;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class BaccaratGameCallback implements TransportCallback {

    final BaccaratActivity activity;

    BaccaratGameCallback(BaccaratActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket result) throws JSONException {
        activity.uiHandler.post(new BaccaratEnableBetRunnable(this));
        // The record rebuilds the table's views, so it is applied on the UI thread, after the
        // enable-reset task.
        activity.uiHandler.post(() -> {
            try {
                activity.handleGameMessage(result);
            } catch (JSONException e) {
                // A packet that fails to parse is printed and dropped, while the reset-bet button
                // stays enabled by the earlier task.
                e.printStackTrace();
            }
        });
    }

    @Override
    public final void onFailure(String message, int error) {
        activity.uiHandler.post(new BaccaratShowMessageRunnable(this, message));
    }

    @Override
    public final void onTimeout(String message, int error) {
        activity.uiHandler.post(new BaccaratShowErrorRunnable(this, message));
    }
}
