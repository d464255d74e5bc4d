/*
 * Click handler bound to one announcement: a non-empty url goes to UrlOpener, otherwise the
 * announcement itself is sent as a Serializable extra to NotificationDetailActivity.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.ixnevan.object.Announcement;
import com.ixnevan.utils.UrlOpener;

final class NotificationItemClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final Announcement news;

    NotificationItemClickListener(final HomeActivity activity, final Announcement news) {
        super();
        this.activity = activity;
        this.news = news;
    }

    @Override
    public final void onClick(final View view) {
        // url must be non-null; an empty string picks the detail screen, e.g. "" has length 0 and
        // falls through to the else branch.
        if (this.news.url.length() > 0) {
            new UrlOpener(this.activity).handleUrl(this.news.url);
        } else {
            final Intent intent = new Intent(this.activity.getApplicationContext(), (Class) NotificationDetailActivity.class);
            intent.putExtra("com.ixnevan.us.NotificationDetail.EXTRA_ITEM", (java.io.Serializable) this.news);
            this.activity.startActivity(intent);
        }
    }
}
