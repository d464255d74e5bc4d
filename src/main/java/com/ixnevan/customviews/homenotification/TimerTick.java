/*
 * Drives the ticker's auto-scroll. A CountDownTimer with a practically endless duration ticks
 * every 30 ms and moves the scroll view 2 px each tick, jumping back to the start at the end.
 */
package com.ixnevan.customviews.homenotification;

import android.os.CountDownTimer;
import android.widget.HorizontalScrollView;

/**
 * Scrolls the strip of ticker texts slowly to the left, starting over from the first text once
 * the end is reached.
 */
final class TimerTick extends CountDownTimer {
    final HomeNotification notification;
    final HorizontalScrollView scroller;

    TimerTick(HomeNotification notification, HorizontalScrollView scroller) {
        super(Long.MAX_VALUE, 30L);
        this.notification = notification;
        this.scroller = scroller;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (scroller.getChildCount() == 0)
            return;
        // The largest scrollX is the content width minus the viewport width, e.g. 800 - 300 = 500.
        // If the content is narrower than the viewport this is negative, so every tick resets to
        // 0.
        int end = scroller.getChildAt(0).getWidth() - scroller.getWidth();
        if (scroller.getScrollX() >= end)
            scroller.scrollTo(0, 0);
        else
            scroller.scrollBy(2, 0);
    }

    @Override
    public final void onFinish() {
    }
}
