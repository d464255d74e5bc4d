/*
 * Appends a received chat message to the history TextView through GameActivity.appendChatMessage.
 * It then posts the scroll to the bottom, so the scroll runs as a later UI message after the
 * append rather than inside it.
 */
package com.ixnevan.games;

import android.widget.TextView;

import com.ixnevan.object.ChatMessage2;

final class ShowChatHistoryRunnable implements Runnable {
    final ReceiveChatMessageRunnable parent;
    final TextView view;
    final ChatMessage2 message;

    ShowChatHistoryRunnable(final ReceiveChatMessageRunnable parent, final TextView view, final ChatMessage2 message) {
        this.parent = parent;
        this.view = view;
        this.message = message;
    }

    @Override
    public final void run() {
        GameActivity.appendChatMessage(this.view, this.message);
        this.parent.activity.chatHistoryScroll.post(new ScrollChatHistoryRunnable(this));
    }
}
