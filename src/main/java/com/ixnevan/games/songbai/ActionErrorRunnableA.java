/*
 * Runs on the UI thread after ActionCallbackA times out. It shows the timeout text as a toast and
 * may restore the turn controls.
 */
package com.ixnevan.games.songbai;

final class ActionErrorRunnableA implements Runnable {
    final String message;
    final ActionCallbackA callback;

    ActionErrorRunnableA(ActionCallbackA actionCallbackA, String str) {
        this.callback = actionCallbackA;
        this.message = str;
    }

    @Override
    public final void run() {
        this.callback.listener.activity.showToast(this.message);
        // The controls go to state 4 and the indicator is shown only when the current player id
        // equals the logged-in user's profile message.
        if (this.callback.listener.activity.currentPlayerId.equals(this.callback.listener.activity.app.getUserProfile().message)) {
            this.callback.listener.activity.actionControls.applyState(4);
            this.callback.listener.activity.cardController.setIndicatorVisible(true);
        }
    }
}
