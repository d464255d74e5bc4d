package com.ixnevan.games.songbai;

import android.view.animation.AlphaAnimation;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;

/**
 * Runnable that picks the turn seat, nextPlayerId or currentPlayerId when that is empty, calls
 * onUpdate on it and then starts the given alpha animation on its discard row.
 */
final class SeatFadeInAnimTask implements Runnable {

    public final void run() {
        String targetPlayerId = !"".equals(this.activity.nextPlayerId) ? this.activity.nextPlayerId : this.activity.currentPlayerId;
        PlayerSeat targetSeat = (PlayerSeat) this.activity.seats.get(targetPlayerId);
        if (targetSeat != null) {
            // onUpdate runs before the animation starts, so the fade plays on the row as it stands
            // after the update. A missing seat skips both steps.
            targetSeat.onUpdate();
            targetSeat.getDiscardRow().startAnimation(this.animation);
        }
    }

    SeatFadeInAnimTask(CangKuLanActivity activity, AlphaAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    final AlphaAnimation animation;
    final CangKuLanActivity activity;
}
