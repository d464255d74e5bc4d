/*
 * Click listener that sends the chat form's message through the static
 * ChatFormActivity.sendMessage, passing its activity.
 */
package com.ixnevan.ui;

import android.view.View;

final class SendClickListener2 implements View.OnClickListener {
    final ChatFormActivity activity;

    SendClickListener2(ChatFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChatFormActivity.sendMessage(activity);
    }
}
