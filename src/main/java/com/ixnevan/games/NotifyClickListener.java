package com.ixnevan.games;

import android.view.View;

final class NotifyClickListener implements View.OnClickListener {

    final GameActivity gameActivity;

    NotifyClickListener(final GameActivity activity) {
        this.gameActivity = activity;
    }

    /**
     * Wakes one thread waiting on helpButton, the same monitor ResultCallback notifies.
     */
    @Override
    public void onClick(final View view) {
        synchronized (this.gameActivity.helpButton) {
            gameActivity.helpButton.notify();
        }
    }
}
