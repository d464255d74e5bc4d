/*
 * Applies a loaded announcement to NotificationDetailActivity. A nonzero "code" shows the load
 * error. Otherwise the "content" of "data" is stored on the announcement with the app name
 * substituted, shown in the content view, and scanned for links that become clickable spans. Any
 * exception ends the update silently.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.LocalizedText;

import java.util.ArrayList;

import org.json.JSONObject;

final class NotificationDetailLoadRunnable implements Runnable {

    final NotificationDetailActivity activity;

    final ObjectPacket result;

    NotificationDetailLoadRunnable(
            final NotificationDetailActivity activity, final ObjectPacket result) {

        this.activity = activity;

        this.result = result;
    }

    @Override
    public final void run() {

        try {
            JSONObject json = result.json;

            if (json.getInt("code") != 0) {
                activity.showLoadError();
            } else {
                JSONObject data = json.getJSONObject("data");

                activity.announcement.setContent(LocalizedText.replaceAppName(activity.getApplicationContext(), data.getString("content")));
                activity.contentView.setText(LocalizedText.replaceAppName(activity, activity.announcement.getContent()));

                ArrayList<String> urls = NotificationDetailActivity.parseLinks(activity.announcement.getContent());
                // Each span reports its position to NotificationDetailSpanSelectListener, which
                // holds this same list, so a position indexes the matching URL.
                activity.applySpans(activity.contentView, urls, new NotificationDetailSpanSelectListener(this, urls));
            }
        } catch (Exception exc) {

        }
    }
}
