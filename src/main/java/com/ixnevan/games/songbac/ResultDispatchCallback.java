/*
 * Passes a successful reply to the activity's showPlayerCardsResult. Failures and timeouts are
 * both ignored, so nothing is shown for them.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ResultDispatchCallback implements TransportCallback {
    final Poker3CardsActivity activity;

    ResultDispatchCallback(Poker3CardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        activity.showPlayerCardsResult(packet);
    }

    @Override
    public final void onFailure(String errorCode, int callbackId) {
    }

    @Override
    public final void onTimeout(String message, int callbackId) {
    }

}
