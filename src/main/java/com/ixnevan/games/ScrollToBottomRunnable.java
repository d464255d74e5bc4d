/*
 * Scrolls the given ScrollView to its end by calling fullScroll with 130, the value of
 * View.FOCUS_DOWN, whenever the runnable executes.
 */
package com.ixnevan.games;

import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {
    final GameActivity activity;
    final ScrollView scrollView;

    ScrollToBottomRunnable(GameActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        this.scrollView.fullScroll(130);
    }
}
