/*
 * Runnable that shows a message for the given player id through the action controls, and is
 * skipped while the activity is not active.
 */
package com.ixnevan.games.songbac;

final class ChatMessageTask implements Runnable {
    final SicboGameActivity activity;
    final String                    playerId;
    
    ChatMessageTask(SicboGameActivity activity, String playerId) {
        this.activity = activity;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        if (activity.isActive) {
            activity.actionControls.showMessage(playerId, true, activity.isActive);
        }
    }
}
