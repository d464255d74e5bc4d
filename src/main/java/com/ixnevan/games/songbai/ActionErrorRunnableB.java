/*
 * Runs on the UI thread after ActionCallbackC times out. It toasts the timeout text and re-enables
 * the unready button obtained from the action controls.
 */
package com.ixnevan.games.songbai;

final class ActionErrorRunnableB implements Runnable {
    final ActionCallbackC callback;
    final String message;

    ActionErrorRunnableB(ActionCallbackC actionCallbackC, String str) {
        this.callback = actionCallbackC;
        this.message = str;
    }

    @Override
    public final void run() {
        this.callback.listener.activity.showToast(this.message);
        this.callback.listener.activity.actionControls.getUnreadyButton().setEnabled(true);
    }
}
