/*
 * Hides a seat's win alert view; it is posted to the seat's handler by SeatAnimationListener when
 * an animation ends.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class AnimationEndTask implements Runnable {
    final SeatAnimationListener outer;

    AnimationEndTask(SeatAnimationListener seatAnimationListener) {
        this.outer = seatAnimationListener;
    }

    @Override
    public final void run() {
        outer.seat.winAlertView.setVisibility(View.GONE);
    }
}
