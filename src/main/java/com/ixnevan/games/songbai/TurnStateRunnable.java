package com.ixnevan.games.songbai;

/**
 * Shows the card count, then sets the action controls to state 4 when the current player is the
 * logged-in user, and to state -1 for any other player.
 */
final class TurnStateRunnable implements Runnable {
    final CangKuLanActivity activity;

    TurnStateRunnable(CangKuLanActivity cangKuLanActivity) {
        this.activity = cangKuLanActivity;
    }

    @Override
    public final void run() {
        this.activity.cardController.setCountVisible(true);
        if (this.activity.currentPlayerId.equals(this.activity.app.getUserProfile().message)) {
            this.activity.actionControls.applyState(4);
        } else {
            this.activity.actionControls.applyState(-1);
        }
    }
}
