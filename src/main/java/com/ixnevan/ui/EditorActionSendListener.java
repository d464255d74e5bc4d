/*
 * Editor action handler that sends the message for every action id or key event it receives.
 */
package com.ixnevan.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key sends the typed message, like the send button.
 */
final class EditorActionSendListener implements TextView.OnEditorActionListener {
    final ChatFormActivity activity;

    EditorActionSendListener(ChatFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ChatFormActivity.sendMessage(activity);
        // Returning true marks the action as consumed, so the keyboard does not also run its
        // default action.
        return true;
    }
}
