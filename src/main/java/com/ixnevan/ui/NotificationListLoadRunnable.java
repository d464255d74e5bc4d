/*
 * Adds one page of announcements from a server reply to NotificationListActivity. A nonzero "code"
 * shows the load error, and an empty "data" array shows the empty message. Otherwise the status is
 * hidden, the load-more footer is added or removed according to page size, and each entry is
 * appended before the adapter is told to refresh. Any exception stops the update silently.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.Announcement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NotificationListLoadRunnable implements Runnable {

    final NotificationListActivity activity;

    final ObjectPacket result;

    NotificationListLoadRunnable(
            final NotificationListActivity activity, final ObjectPacket result) {
        this.activity = activity;

        this.result = result;
    }

    @Override
    public final void run() {

        try {
            JSONObject json = result.json;

            if (json.getInt("code") != 0) {
                NotificationListActivity.showLoadError(activity);
            } else {
                JSONArray data = json.getJSONArray("data");
                int size = data.length();

                if (size == 0) {
                    NotificationListActivity.showEmptyMessage(activity);
                } else {
                    NotificationListActivity.hideStatus(activity);

                    // More than ten entries means another page exists; the footer is added only
                    // while the adapter is still empty, so later pages reuse the footer added with
                    // the first page.
                    if (size > 10) {
                        if (activity.adapter.getCount() == 0) {
                            activity.listView.addFooterView(activity.inboxView);
                        }

                        activity.inboxView.showLoadMoreable();
                    } else {
                        // Ten or fewer entries is the last page, so the footer is removed.
                        activity.listView.removeFooterView(activity.inboxView);
                    }

                    // an eleventh entry only signals that more can be loaded
                    if (size == 11) {
                        size--;
                    }

                    // With 11 entries the loop adds indexes 0 to 9; with 7 it adds 0 to 6. Only
                    // exactly 11 is trimmed, so a larger array is added whole.
                    int i = 0;
                    while (i < size) {
                        try {
                            // An entry that fails to parse is skipped, and the rest still load.
                            activity.adapter.add(new Announcement(data.getJSONObject(i)));
                        } catch (JSONException exc) {
                        }

                        i++;
                    }

                    activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception exc) {
        }
    }
}
