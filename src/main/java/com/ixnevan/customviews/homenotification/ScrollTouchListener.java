/*
 * Pauses the ticker's auto-scroll timer while a finger is on the strip and restarts it afterwards,
 * by calling into the HomeNotification it was built with.
 */
package com.ixnevan.customviews.homenotification;

import android.view.MotionEvent;
import android.view.View;

/**
 * The automatic scrolling pauses while the user touches the ticker strip, and resumes on release.
 * The touch itself is left to the scroller, so the strip can be dragged.
 */
final class ScrollTouchListener implements View.OnTouchListener {
    final HomeNotification notification;

    ScrollTouchListener(HomeNotification notification) {
        this.notification = notification;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                notification.cancelTimer();
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL restarts the timer as well, so a gesture taken over by a parent view does not
            // leave scrolling stopped.
            case MotionEvent.ACTION_CANCEL:
                notification.startTimer();
                break;
            default:
                break;
        }
        return false;
    }
}
