/*
 * Shows a given notification view through the activity's notification container, as a Runnable
 * that can be posted to the UI thread.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.homenotification.NotificationView;

final class HomeNotifyRunnable implements Runnable {

    final NotificationView notification;
    final GameActivity gameActivity;

    HomeNotifyRunnable(final GameActivity activity, final NotificationView notification) {
        this.gameActivity = activity;
        this.notification = notification;
    }

    public void run() {
        gameActivity.notification.showNotification(notification);
    }
}
