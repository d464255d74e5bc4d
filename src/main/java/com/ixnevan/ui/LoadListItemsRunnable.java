/*
 * Fills the notification adapter from a reply's ok array. An empty array shows the empty message
 * and stops. Otherwise the loading view is hidden, each row is added as a ListItem, and one
 * notifyDataSetChanged follows.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class LoadListItemsRunnable implements Runnable {
    final FreeChipsListActivity activity;
    final ObjectPacket response;

    LoadListItemsRunnable(FreeChipsListActivity activity, ObjectPacket response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            // Any error here, such as a missing ok key, is swallowed and leaves the screen as it
            // was.
            JSONArray listArray = response.json.getJSONArray("ok");
            int length = listArray.length();
            if (length == 0) {
                activity.showEmptyMessage();
                return;
            }
            activity.hideLoading();
            for (int i = 0; i < length; i++) {
                // A row that is not an array is skipped, and the remaining rows still load.
                try {
                    ListItem item = new ListItem(activity, listArray.getJSONArray(i));
                    activity.notificationAdapter.add(item);
                } catch (JSONException e) {
                }
            }
            activity.notificationAdapter.notifyDataSetChanged();
        } catch (Exception exception) {
        }
    }
}
