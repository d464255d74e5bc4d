/*
 * Refreshes the seat whose turn it is and starts the given alpha animation on its discard row. It
 * falls back to the current player as described inline.
 */
package com.ixnevan.games.songbai;

import android.view.animation.AlphaAnimation;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;

final class TurnSeatAnimator implements Runnable {
    final AlphaAnimation animation;
    final CangKuLanActivity activity;

    TurnSeatAnimator(CangKuLanActivity cangKuLanActivity, AlphaAnimation alphaAnimation) {
        this.activity = cangKuLanActivity;
        this.animation = alphaAnimation;
    }

    @Override
    public final void run() {
        // falls back to the active player when the turn player is empty
        String str = !"".equals(this.activity.nextPlayerId) ? this.activity.nextPlayerId : this.activity.currentPlayerId;
        PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(str);
        if (playerSeat != null) {
            // onUpdate runs before the animation starts, and is skipped together with it when no
            // seat matches the id.
            playerSeat.onUpdate();
            playerSeat.getDiscardRow().startAnimation(this.animation);
        }
    }
}
