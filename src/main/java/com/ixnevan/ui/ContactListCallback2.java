/*
 * Turns a contact list reply into FriendData rows and hands them to ContactListUpdater on the
 * activity's handler. A timeout shows the message and hides the loading view.
 */
package com.ixnevan.ui;

import com.ixnevan.games.data.FriendData;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class ContactListCallback2 implements TransportCallback {

    final ContactActivity activity;

    ContactListCallback2(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        JSONArray array = packet.getJsonArray("ok");
        // The rows are element 1 of "ok", and each row is [message, time, extra]. For example,
        // ["x", 1000, "y"] gives message "x", time 1000, extra "y" and state 0.
        array = array.getJSONArray(1);
        FriendData[] lessons = new FriendData[array.length()];
        JSONArray curr;
        for (int i = 0; i < lessons.length; i++) {
            curr = array.getJSONArray(i);
            lessons[i] = new FriendData();
            lessons[i].message = curr.getString(0);
            lessons[i].time = curr.getLong(1);
            lessons[i].extra = curr.getString(2);
            lessons[i].state = 0;
        }

        // A malformed row throws JSONException out of onResult before anything is posted, so the
        // list stays as it was.
        activity.handler.post(new ContactListUpdater(this, lessons));
    }

    @Override
    public final void onFailure(String failMessage, int failCode) {

    }

    @Override
    public final void onTimeout(String failMessage, int failCode) {
        activity.showMessage(failMessage, failCode);
        activity.handler.post(new HideLoadingRunnable2(this));
    }
}
