/*
 * Handles the reply to a reward claim. It posts the overlay hide first, stores the new cash
 * balance from index 2 of the ok array and marks the challenge item enabled. It then posts a
 * dialog with the message from index 3. Server and error texts pass through the app-name and brand
 * replacements before display.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class RewardResponseHandler implements TransportCallback {
    final ChipActionListener parent;
    final ChallengeItem chip;

    RewardResponseHandler(ChipActionListener parent, ChallengeItem chip) {
        this.parent = parent;
        this.chip = chip;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        parent.activity.uiHandler.post(new HideLoadingAfterRewardRunnable(this));
        Logger.logTagged("BaseActivity", "get reward : " + packet.toString());
        JSONArray array = packet.getJsonArray("ok");
        // Read after the hide is posted, so a malformed reply throws here with the overlay already
        // set to close and no dialog shown.
        parent.activity.app.setUserCash(array.getLong(2));
        // The app-name replacement runs first, and the brand replacement runs on its output.
        String message = LocalizedText.replaceBrand(LocalizedText.replaceAppName(parent.activity.app, array.getString(3)));
        // Only the flag is changed here; ShowRewardDialogRunnable redraws the list afterwards.
        chip.enabled = true;
        parent.activity.uiHandler.post(new ShowRewardDialogRunnable(this, message));
    }

    @Override
    public final void onFailure(String error, int code) {
        parent.activity.showToast(LocalizedText.replaceBrand(LocalizedText.replaceAppName(parent.activity.app, error)));
        parent.activity.uiHandler.post(new HideLoadingOnRewardErrorRunnable(this));
    }

    @Override
    public final void onTimeout(String error, int code) {
        parent.activity.showToast(LocalizedText.replaceBrand(LocalizedText.replaceAppName(parent.activity.app, error)));
        parent.activity.uiHandler.post(new HideLoadingOnRewardFailureRunnable(this));
    }
}
