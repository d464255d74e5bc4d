/*
 * Runnable posted on a response timeout. It toasts the given string and, when the current turn
 * belongs to the local user, puts the action controls in state 4.
 */
package com.ixnevan.games.songbai;

final class PlayerActionTask implements Runnable {

    public final void run() {
        this.owner.activity.showToast(this.playerName);
        if (this.owner.activity.currentPlayerId.equals(this.owner.activity.app.getUserProfile().message)) {
            this.owner.activity.actionControls.applyState(4);
        }
    }

    PlayerActionTask(GameResponseListener owner, String playerName) {
        this.owner = owner;
        this.playerName = playerName;
    }

    final GameResponseListener owner;
    final String playerName;
}
