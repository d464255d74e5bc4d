/*
 * Scrolls the activity's chat history view to its bottom, where 130 is View.FOCUS_DOWN, reaching
 * the activity through ShowChatHistoryRunnable's parent.
 */
package com.ixnevan.games;

final class ScrollChatHistoryRunnable implements Runnable {
    final ShowChatHistoryRunnable parent;

    ScrollChatHistoryRunnable(final ShowChatHistoryRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.parent.activity.chatHistoryScroll.fullScroll(130);
    }
}
