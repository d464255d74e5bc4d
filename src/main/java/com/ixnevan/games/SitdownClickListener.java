package com.ixnevan.games;

import android.view.View;

final class SitdownClickListener implements View.OnClickListener, View.OnLongClickListener {
    final GameActivity activity;

    SitdownClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only players holding a seat may chat
        if (!activity.seats.containsKey(activity.app.getUserProfile().message)) {
            // Post the refusal toast through the UI handler instead of opening the chat dialog.
            activity.uiHandler.post(new SitdownToastRunnable(this));
        } else {
            activity.showChatDialog();
        }
    }

    /** A long press opens the chat as a screen of its own, under the same rule. */
    @Override
    public final boolean onLongClick(View v) {
        if (activity.seats.containsKey(activity.app.getUserProfile().message)) {
            activity.openChatForm();
        } else {
            onClick(v); // the tap's refusal toast
        }
        return true;
    }
}
