package com.ixnevan.games.songbai;

import android.view.animation.AlphaAnimation;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;

/**
 * Runnable that refreshes the seat of whoever holds the turn (nextPlayerId, or currentPlayerId if
 * that is empty) and plays the alpha animation on its discard row.
 */
final class SeatFadeInTask implements Runnable {

    public final void run() {
        String playerId = !"".equals(this.activity.nextPlayerId) ? this.activity.nextPlayerId : this.activity.currentPlayerId;
        PlayerSeat seat = (PlayerSeat) this.activity.seats.get(playerId);
        // When the chosen id has no seat in the map, neither onUpdate nor the animation runs.
        if (seat != null) {
            seat.onUpdate();
            seat.getDiscardRow().startAnimation(this.animation);
        }
    }

    SeatFadeInTask(CangKuLanActivity activity, AlphaAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    final AlphaAnimation animation;
    final CangKuLanActivity activity;
}
