/*
 * Network callback that ignores results, failures and timeouts alike. It keeps a reference to the
 * activity but acts on none of the callbacks.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class NoOpConnectionListener implements TransportCallback {

    final LoadingActivity activity;

    NoOpConnectionListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket response) {
    }

    @Override
    public final void onFailure(String message, int tag) {
    }

    @Override
    public final void onTimeout(String message, int tag) {
    }
}
