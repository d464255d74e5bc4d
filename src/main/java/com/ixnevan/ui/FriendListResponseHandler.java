/*
 * Parses the friend list reply, whose ok array holds the friends at index 1, into FriendData
 * objects and posts them for display. Failure and timeout share one path that shows the error
 * message and hides the loading layout.
 */
package com.ixnevan.ui;

import com.ixnevan.games.data.FriendData;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class FriendListResponseHandler implements TransportCallback {
    final FriendListActivity activity;

    FriendListResponseHandler(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        JSONArray array = packet.getJsonArray("ok").getJSONArray(1);
        FriendData[] friends = new FriendData[array.length()];
        for (int i = 0; i < friends.length; i++) {
            // Each entry is itself an array, which FriendData's constructor reads.
            friends[i] = new FriendData(array.getJSONArray(i));
        }
        activity.handler.post(new ShowFriendsRunnable(this, friends));
    }

    @Override
    public final void onFailure(String error, int code) {
        // Failure is routed to onTimeout so that both errors behave the same way.
        onTimeout(error, code);
    }

    @Override
    public final void onTimeout(String error, int code) {
        activity.showMessage(error, code);
        activity.handler.post(new HideFriendsLoadingRunnable(this));
    }
}
