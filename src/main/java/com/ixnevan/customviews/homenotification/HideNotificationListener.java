/*
 * Called once the current notification has been dismissed. It posts a HideNotificationTask to the
 * container's handler, which clears the notification in a later message.
 */
package com.ixnevan.customviews.homenotification;

final class HideNotificationListener implements DismissListener {
    final HomeNotification notification;
    
    HideNotificationListener(HomeNotification notification) {
        this.notification = notification;
    }
    
    @Override
    public final void onDismissed() {
        notification.handler.post(new HideNotificationTask(this));
    }
}
