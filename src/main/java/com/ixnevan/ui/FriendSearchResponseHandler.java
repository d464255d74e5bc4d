/*
 * Turns a friend search reply into FriendData objects and posts them to the friend list screen.
 * Failure and timeout share one path that shows the error and hides the loading layout.
 */
package com.ixnevan.ui;

import com.ixnevan.games.data.FriendData;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class FriendSearchResponseHandler implements TransportCallback {
    final FriendListActivity activity;

    FriendSearchResponseHandler(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        JSONArray array = packet.getJsonArray("ok").getJSONArray(1);
        FriendData[] friends = new FriendData[array.length()];
        for (int i = 0; i < friends.length; i++) {
            JSONArray entry = array.getJSONArray(i);
            // Search rows are read field by field: index 0 is the message, index 1 is the time as
            // a long, and index 2 is extra; state is reset to 0.
            friends[i] = new FriendData();
            friends[i].message = entry.getString(0);
            friends[i].time = entry.getLong(1);
            friends[i].extra = entry.getString(2);
            friends[i].state = 0;
        }
        activity.handler.post(new ShowSearchResultsRunnable(this, friends));
    }

    @Override
    public final void onFailure(String error, int code) {
        // Failure is routed to onTimeout so that both errors behave the same way.
        onTimeout(error, code);
    }

    @Override
    public final void onTimeout(String error, int code) {
        activity.showMessage(error, code);
        activity.handler.post(new HideSearchLoadingRunnable(this));
    }
}
