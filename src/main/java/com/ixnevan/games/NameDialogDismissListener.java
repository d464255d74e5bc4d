package com.ixnevan.games;

import android.content.DialogInterface;

import com.ixnevan.customviews.EditTextWithClear;

/**
 * Runs however the chat input dialog closes, including cancel.
 */
final class NameDialogDismissListener implements DialogInterface.OnDismissListener {
    private final GameActivity activity;
    private final EditTextWithClear input;

    NameDialogDismissListener(GameActivity activity, EditTextWithClear input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Dialog state is cleared while holding the activity's lock.
        synchronized (this.activity) {
            // The chat dialog and its history are gone, so pushed messages no longer go to them.
            activity.chatHistoryScroll = null;
            activity.chatDialog = null;
        }

        ((GameActivity) activity).chatDraft = input.getText().toString();
    }
}
