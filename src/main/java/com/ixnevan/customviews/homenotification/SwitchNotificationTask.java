/*
 * Finishes a notification swap. It removes the outgoing currentView by its concrete type, using
 * the scroll view for a GameNotificationText because that is the child showView added. It then
 * shows target, which also becomes currentView. Unlike HideNotificationTask, it leaves the
 * container visible.
 */
package com.ixnevan.customviews.homenotification;

import com.ixnevan.customviews.v2.GameNotificationText;

final class SwitchNotificationTask implements Runnable {
    final SwitchNotificationListener parent;
    
    SwitchNotificationTask(SwitchNotificationListener parent) {
        this.parent = parent;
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
        parent.notification.showView(parent.target);
    }
    
}
