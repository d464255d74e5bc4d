/*
 * Listens to a seat animation and, when it ends, posts AnimationEndTask to the seat's handler to
 * hide the win alert; start and repeat events are ignored.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;

final class SeatAnimationListener implements Animation.AnimationListener {
    final SongBacSeat seat;

    SeatAnimationListener(SongBacSeat songBacSeat) {
        this.seat = songBacSeat;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        seat.handler.post(new AnimationEndTask(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
