/*
 * A Runnable that calls startTimer on the notification it holds.
 */
package com.ixnevan.customviews.homenotification;

/**
 * Starts scrolling the ticker strip once its texts are laid out.
 */
final class ScrollPostTask implements Runnable {
    final HomeNotification notification;

    ScrollPostTask(HomeNotification notification) {
        this.notification = notification;
    }

    @Override
    public final void run() {
        notification.startTimer();
    }
}
