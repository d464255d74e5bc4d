/*
 * Handles a tap on a notification row. An announcement with a non-empty url is opened through
 * UrlOpener, and one without a url is shown in NotificationDetailActivity. The detail screen is
 * started for a result with request code 1001, which the list activity receives when it closes.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevan.object.Announcement;
import com.ixnevan.utils.UrlOpener;

final class NotificationListItemClickListener implements AdapterView.OnItemClickListener {

    final NotificationListActivity activity;

    NotificationListItemClickListener(
            final NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
                                  final View view, final int position, final long id) {

        Announcement announcement = activity.adapter.getItem(position);

        // url must be non-null here; an empty string counts as having no link.
        if (announcement.url.length() > 0) {
            UrlOpener opener = new UrlOpener(activity);
            opener.handleUrl(announcement.url);

        } else {
            Intent intent = new Intent(activity.getApplicationContext(),
                    NotificationDetailActivity.class);

            intent.putExtra("com.ixnevan.us.NotificationDetail.EXTRA_ITEM",
                    announcement);

            activity.startActivityForResult(intent, 1001);
        }
    }
}
