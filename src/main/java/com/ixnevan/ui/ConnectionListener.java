/*
 * Network callback for LoadingActivity that moves every outcome onto the activity's handler. A
 * result becomes a HandleResponseRunnable. A timeout becomes an error dialog whose close button
 * finishes the activity. Failures are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class ConnectionListener implements TransportCallback {

    final LoadingActivity activity;

    ConnectionListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final ObjectPacket response) {
        activity.handler.post(new HandleResponseRunnable(this, response));
    }

    @Override
    public final void onFailure(String message, int tag) {
        //empty implementation
    }

    @Override
    public final void onTimeout(String message, int tag) {
        activity.handler.post(new ShowErrorDialogRunnable2(this, message));
    }
}
