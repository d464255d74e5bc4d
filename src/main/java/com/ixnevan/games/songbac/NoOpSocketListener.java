/*
 * TransportCallback that ignores every outcome. Results, failures and timeouts all return without
 * action, so a request sent with it has its reply discarded.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class NoOpSocketListener implements TransportCallback {
    final SicboGameActivity activity;

    NoOpSocketListener(SicboGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket packet) {

    }

    @Override
    public final void onFailure(String cmd, int statusCode) {

    }

    @Override
    public final void onTimeout(String s, int statusCode) {

    }

}
