/*
 * Receives the server reply with the chip transfer bounds and hands the result to the UI thread.
 * On success it reads the "ok" array as the minimum at index 0, the limit at 1 and a message at 2,
 * stores both bounds on the activity from the calling thread, and posts ChipBuyShowRunnable. A
 * failure or timeout posts ChipBuyHideRunnable with the error text instead.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class ChipBuyCallback implements TransportCallback {
    final TransferChipActivity activity;

    ChipBuyCallback(TransferChipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket objectPacket) throws JSONException {
        JSONArray returnArray = objectPacket.getJsonArray("ok");
        String formatted = returnArray.getString(2);
        // ChipTransferClickListener reads these bounds and returns without a message while either
        // equals -1.
        activity.chipAmount = returnArray.getInt(0);
        activity.chipLimit = returnArray.getInt(1);
        activity.uiHandler.post(new ChipBuyShowRunnable(this, formatted));
    }

    /**
     * A failure is handled the same way as a timeout.
     */
    @Override
    public final void onFailure(String message, int errorCode) {
        onTimeout(message, errorCode);
    }

    @Override
    public final void onTimeout(String message, int errorCode) {
        activity.uiHandler.post(new ChipBuyHideRunnable(this, message));
    }
}
