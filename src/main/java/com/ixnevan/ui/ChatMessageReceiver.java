/*
 * Feeds chat messages delivered by broadcast into the open ChatFormActivity through logToConsole.
 * The extra must hold a ChatMessage2: any other serializable type fails the cast, and a missing
 * extra passes null.
 */
package com.ixnevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnevan.object.ChatMessage2;

/**
 * Appends a chat message broadcast by the game (extra "com.ixnevan8.chatform.receive") to the
 * open chat form.
 */
final class ChatMessageReceiver extends BroadcastReceiver {
    final ChatFormActivity activity;

    ChatMessageReceiver(ChatFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.logToConsole((ChatMessage2) intent.getSerializableExtra("com.ixnevan8.chatform.receive"));
    }
}
