/*
 * Delivers one incoming chat message. It shows the message at the sender's seat and broadcasts it
 * as a ChatMessage2 for other listeners. When the chat history view is on screen, it also queues a
 * ShowChatHistoryRunnable to append the message there. Only GameException is caught and logged;
 * other exceptions leave run().
 */
package com.ixnevan.games;

import android.content.Intent;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class ReceiveChatMessageRunnable implements Runnable {
    final GameActivity activity;
    final SeatGeneral seat;
    final String message;

    ReceiveChatMessageRunnable(final GameActivity activity, final SeatGeneral seat, final String message) {
        this.activity = activity;
        this.seat = seat;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            GameChatController controller = this.activity.chatController;
            this.activity.getWindowManager().getDefaultDisplay();
            String ownUserId = this.activity.app.getUserProfile().message;
            controller.showChatMessage(seat, message);

            Intent intent = new Intent("com.ixnevan8.chatform.action.receive_chat_message");
            final ChatMessage2 entry = new ChatMessage2();
            entry.text = this.message;
            // The sender id is read from the seat's playerInfo, so seat must be non-null; type is
            // always 0 on this path.
            entry.sender = this.seat.playerInfo.message;
            entry.type = 0;
            intent.putExtra("com.ixnevan8.chatform.receive", entry);
            this.activity.sendBroadcast(intent);
            // The history view is checked and read while holding the activity's monitor, and
            // posting to the TextView defers the append until after the current UI message.
            synchronized (this.activity) {
                if (this.activity.chatHistoryScroll != null && this.activity.chatHistoryScroll.isShown()) {
                    final TextView textView = (TextView) this.activity.chatHistoryScroll.findViewById(R.id.ln_chat_history);
                    textView.post(new ShowChatHistoryRunnable(this, textView, entry));
                }
            }
        } catch (GameException e) {
            Logger.logError(getClass().getName(), "Error@GME0receiveChatMessage:" + e.getMessage(), e);
        }
    }
}
