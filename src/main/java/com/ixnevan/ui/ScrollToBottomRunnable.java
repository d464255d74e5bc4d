/*
 * Runnable that scrolls the chat ScrollView to its bottom edge; the activity is stored but run
 * uses only the scroll view.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolls the chat history to its last message.
 */
final class ScrollToBottomRunnable implements Runnable {
    final ChatFormActivity activity;
    final ScrollView scrollView;

    ScrollToBottomRunnable(ChatFormActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        // fullScroll with FOCUS_DOWN also moves focus to the lowest focusable child, if there is
        // one.
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
