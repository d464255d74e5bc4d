/*
 * Handles the server reply to a single-cell bet sent by the table listener by passing results to
 * the activity's round-bet handler.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

 final class CellBetCallback implements TransportCallback {
    final SicboTableListener parent;

    CellBetCallback(SicboTableListener sicboTableListener) {
        this.parent = sicboTableListener;
    }

    @Override
    public void onResult(ObjectPacket objectPacket) throws JSONException {
        this.parent.activity.handleRoundBetResponse(objectPacket);
    }

    @Override
    public void onFailure(String errorMsg, int errorCode) {
    }

    @Override
    public void onTimeout(String errorMsg, int errorCode) {
        // A timeout shows its message on the UI thread through ShowCellErrorRunnable, and a
        // failure shows nothing.
        this.parent.activity.runOnUiThread(new ShowCellErrorRunnable(this, errorMsg));
    }
}
