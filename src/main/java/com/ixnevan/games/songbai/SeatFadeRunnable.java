/*
 * Starts the given alpha animation on the discard row of the seat whose turn it is.
 */
package com.ixnevan.games.songbai;

import android.view.animation.AlphaAnimation;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;

final class SeatFadeRunnable implements Runnable {
    final AlphaAnimation animation;
    final CangKuLanActivity activity;

    SeatFadeRunnable(CangKuLanActivity cangKuLanActivity, AlphaAnimation alphaAnimation) {
        this.activity = cangKuLanActivity;
        this.animation = alphaAnimation;
    }

    @Override
    public final void run() {
        // falls back to the active player when the turn player is empty
        String str = !"".equals(this.activity.nextPlayerId) ? this.activity.nextPlayerId : this.activity.currentPlayerId;
        PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(str);
        // If no seat is registered under the chosen id, for example when both ids are empty and no
        // seat has that key, nothing is animated.
        if (playerSeat != null) {
            playerSeat.getDiscardRow().startAnimation(this.animation);
        }
    }
}
