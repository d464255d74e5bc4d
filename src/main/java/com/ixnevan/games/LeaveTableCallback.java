/*
 * Network callback for a leave request in which every outcome hides the loading indicator. A
 * result schedules a LeaveTableRunnable with runOnUiThread, so exitToHome runs on the UI thread. A
 * timeout also shows the message, and a failure does nothing more. isConnected always returns
 * false.
 */
package com.ixnevan.games;

import com.ixnevan.net.BaseCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class LeaveTableCallback extends BaseCallback {
    final GameActivity activity;

    LeaveTableCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket response) {
        this.activity.setLoadingVisible(false);
        this.activity.runOnUiThread(new LeaveTableRunnable(this));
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
