/*
 * Runs on the UI thread after a card-select timeout. It toasts the timeout text and re-enables the
 * play button.
 */
package com.ixnevan.games.songbai;

final class CardSelectErrorRunnable implements Runnable {
    final String message;
    final CardSelectCallback callback;

    CardSelectErrorRunnable(CardSelectCallback cardSelectCallback, String str) {
        this.callback = cardSelectCallback;
        this.message = str;
    }

    @Override
    public final void run() {
        this.callback.listener.activity.showToast(this.message);
        this.callback.listener.activity.actionControls.playButton.setEnabled(true);
    }
}
