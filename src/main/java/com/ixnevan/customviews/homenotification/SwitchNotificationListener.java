/*
 * Fires when the outgoing notification has been dismissed. It posts a SwitchNotificationTask on
 * the container's handler, which swaps in target.
 */
package com.ixnevan.customviews.homenotification;

final class SwitchNotificationListener implements DismissListener {
    final HomeNotification notification;
    final NotificationView target;
    
    SwitchNotificationListener(HomeNotification notification, NotificationView target) {
        this.notification = notification;
        this.target = target;
    }
    
    @Override
    public final void onDismissed() {
        notification.handler.post(new SwitchNotificationTask(this));
    }
}
