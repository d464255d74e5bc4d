/*
 * Handles the server reply to a confirmed chip transfer and logs every outcome under the
 * BaseActivity tag. On success it stores index 0 of the "ok" array as the user profile's time,
 * posts ChipTransferSuccessRunnable with the whole array, then requests fresh bounds through
 * ChipLimitCallback. A failure posts ChipTransferErrorRunnable and a timeout
 * ChipTransferFailRunnable; both clear the amount field and show the message.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class ChipTransferCallback implements TransportCallback {
    final ChipTransferConfirmListener parent;

    ChipTransferCallback(ChipTransferConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ObjectPacket result) throws JSONException {
        Logger.logTagged("BaseActivity", result.toString());
        JSONArray returnArray = result.getJsonArray("ok");
        parent.parent.activity.app.getUserProfile().time = returnArray.getLong(0);
        parent.parent.activity.uiHandler.post(new ChipTransferSuccessRunnable(this, returnArray));
        // The bounds request starts after the success runnable is posted, so the form's limits are
        // refreshed for the next transfer.
        ApiService.sendNullCode(new ChipLimitCallback(this));
    }

    @Override
    public final void onFailure(String message, int errorCode) {
        Logger.logTagged("BaseActivity", message);
        parent.parent.activity.uiHandler.post(new ChipTransferErrorRunnable(this, message));
    }

    @Override
    public final void onTimeout(String message, int errorCode) {
        Logger.logTagged("BaseActivity", message);
        parent.parent.activity.uiHandler.post(new ChipTransferFailRunnable(this, message));
    }
}
