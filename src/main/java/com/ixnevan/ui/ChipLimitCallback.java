/*
 * Refreshes the transfer bounds after a completed transfer, reaching the activity through
 * ChipTransferCallback, ChipTransferConfirmListener and ChipTransferClickListener. The "ok" array
 * gives the minimum at index 0, the limit at 1 and a message at 2. Success posts
 * ChipLimitEnableRunnable, a timeout posts ChipLimitDisableRunnable, and a failure leaves the form
 * as it is.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class ChipLimitCallback implements TransportCallback {
    final ChipTransferCallback parent;

    ChipLimitCallback(ChipTransferCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket objectPacket) throws JSONException {
        JSONArray array = objectPacket.getJsonArray("ok");
        String formatted = array.getString(2);
        parent.parent.parent.activity.chipAmount = array.getInt(0);
        parent.parent.parent.activity.chipLimit = array.getInt(1);
        parent.parent.parent.activity.uiHandler.post(new ChipLimitEnableRunnable(this, formatted));
    }

    @Override
    public final void onFailure(String message, int errorCode) {
    }

    @Override
    public final void onTimeout(String message, int errorCode) {
        parent.parent.parent.activity.uiHandler.post(new ChipLimitDisableRunnable(this, message));
    }
}
