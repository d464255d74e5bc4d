/*
 * Clears the container after its current view has been dismissed. It removes that view by its
 * concrete type; a GameNotificationText is removed through its scroll view, because that is the
 * child showView added. It then hides the container and nulls currentView, so the next
 * showNotification adds its view directly.
 */
package com.ixnevan.customviews.homenotification;

import android.view.View;

import com.ixnevan.customviews.v2.GameNotificationText;

final class HideNotificationTask implements Runnable {
    final HideNotificationListener parent;
    
    HideNotificationTask(HideNotificationListener paernt) {
        this.parent = paernt;
    }
    
    @Override
    public final void run() {
        if (parent.notification.currentView instanceof HomeNotificationText) {
            parent.notification.removeView((HomeNotificationText) parent.notification.currentView);
        } else if (parent.notification.currentView instanceof NotificationImageView) {
            parent.notification.removeView((NotificationImageView) parent.notification.currentView);
        } else if (parent.notification.currentView instanceof GameNotificationText) {
            parent.notification.removeView(((GameNotificationText) parent.notification.currentView).getScrollView());
        }
        parent.notification.setVisibility(View.GONE);
        parent.notification.currentView = null;
    }
}
