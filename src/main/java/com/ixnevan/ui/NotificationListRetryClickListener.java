/*
 * Acts on a footer tap only while the footer is in its load-more state: it calls gotoLoginHome on
 * the activity and switches the footer to loading, which blocks further taps until
 * showLoadMoreable runs again.
 */
package com.ixnevan.ui;

import android.view.View;

final class NotificationListRetryClickListener implements View.OnClickListener {

    final NotificationListActivity activity;

    NotificationListRetryClickListener(
            final NotificationListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.inboxView.isLoadMoreable()) {
            activity.gotoLoginHome();
            activity.inboxView.showLoading();
        }
    }
}
