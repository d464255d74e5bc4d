/*
 * Network callback for a money update. It hides the loading indicator and reads data.money, then
 * stores the value in the user profile's time field. It applies the value to the lobby balance on
 * the UI thread and, when the profile panel exists, passes it to that panel too.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;
import org.json.JSONObject;

final class MoneyUpdateCallback implements TransportCallback {
    final BaseLobby activity;

    MoneyUpdateCallback(final BaseLobby activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final ObjectPacket response) throws JSONException {
        // The indicator is hidden before parsing, so it goes away even if the JSON below is
        // malformed and throws.
        activity.setLoadingVisible(false);
        final JSONObject data = response.getJsonObject("data");
        final long value = data.getLong("money");

        // The profile is written on the callback's thread, before the balance view is updated on
        // the UI thread.
        activity.app.getUserProfile().time = value;
        activity.runOnUiThread(new MoneyUpdateRunnable(
            MoneyUpdateCallback.this, value
        ));
        // The null check covers a lobby whose profile panel has not been created yet.
        if(activity.profilePanelNew!=null)
            activity.profilePanelNew.postVipPoint(value);
    }

    @Override
    public final void onFailure(final String command, final int type) {
        // DO NOTHING
    }

    @Override
    public final void onTimeout(final String command, final int type) {
        // DO NOTHING
    }

}
