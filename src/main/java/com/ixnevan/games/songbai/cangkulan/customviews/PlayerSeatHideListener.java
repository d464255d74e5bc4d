/*
 * When a seat animation ends, posts a PlayerSeatHideTask to the seat's handler, which then hides
 * the seat's winAlertView.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.animation.Animation;

final class PlayerSeatHideListener implements Animation.AnimationListener {
    final PlayerSeat seat;


    PlayerSeatHideListener(PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting moves the visibility change out of the animation callback and into the handler's
        // message queue.
        this.seat.handler.post(new PlayerSeatHideTask(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
