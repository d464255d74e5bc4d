/*
 * Reads the 'ok' array of a result packet, shows element 6 as a network notice when it is
 * non-empty, and then re-enables the reset-bet button.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.baccarat.customviews.GameActionControlsBaccarat;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class BaccaratMessageRunnable implements Runnable {

    final ObjectPacket result;

    final BaccaratActivity activity;

    BaccaratMessageRunnable(BaccaratActivity activity, ObjectPacket result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            JSONArray updates = result.getJsonArray("ok");
            String msg = updates.getString(6);

            if (msg != null && msg.length() > 0) {
                activity.showNetworkNotice(msg);
            }
        } catch (JSONException e) {
            // A missing 'ok' array or missing index 6 ends up here. The reset-bet button below is
            // still enabled, because that call sits outside the try.
            e.printStackTrace();
        }

        ((GameActionControlsBaccarat)activity.actionControls).setResetBetEnabled(true);
    }
}
