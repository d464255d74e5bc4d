/*
 * Handles the reply that carries the challenge list. Each row of the ok array is parsed into a
 * ChallengeItem in a separate list, UNREGISTER entries are dropped, and the list is posted for
 * RefreshChipListRunnable to install. Failure and timeout show a toast and post a runnable that
 * hides the loading overlay.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

final class ChipListResponseHandler implements TransportCallback {
    final FreeChipsActivity3 activity;

    ChipListResponseHandler(FreeChipsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        Logger.logTagged("BaseActivity", packet.toString());
        JSONArray array = packet.getJsonArray("ok");
        Logger.logTagged("BaseActivity", array.toString());
        // Parsed into a list of its own: the adapter's list changes only on the UI thread, in
        // RefreshChipListRunnable.
        ArrayList<ChallengeItem> list = new ArrayList<ChallengeItem>();
        for (int i = 0; i < array.length(); i++) {
            ChallengeItem chip = new ChallengeItem(activity, array.getJSONArray(i));
            // Rows with an unknown type code are skipped, so the shown list can be shorter than
            // the array; a row whose type failed to parse keeps a null type and is kept.
            if (chip.type != ChallengeType.UNREGISTER) {
                list.add(chip);
            }
        }
        activity.uiHandler.post(new RefreshChipListRunnable(this, list));
    }

    @Override
    public final void onFailure(String error, int code) {
        // showToast is called directly from the callback; only the overlay change is posted.
        activity.showToast(error);
        activity.uiHandler.post(new HideLoadingOnErrorRunnable(this));
    }

    @Override
    public final void onTimeout(String error, int code) {
        activity.showToast(error);
        activity.uiHandler.post(new HideLoadingOnFailureRunnable(this));
    }
}
