/*
 * Socket callback that, on a result, logs the packet and posts a task that hides the alert message
 * view on the UI thread. Failures and timeouts do nothing, so the view keeps its current state.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

final class BaccaratSocketCallback implements TransportCallback {

    final BaccaratActivity activity;

    BaccaratSocketCallback(BaccaratActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResult(ObjectPacket arg) {
        Logger.logTagged("BaccaratActivity", arg.toString());
        activity.uiHandler.post(new BaccaratHideProgressRunnable(this));
    }

    @Override
    public final void onFailure(String message, int errorCode) {

    }

    @Override
    public final void onTimeout(String message, int errorCode) {

    }
}
