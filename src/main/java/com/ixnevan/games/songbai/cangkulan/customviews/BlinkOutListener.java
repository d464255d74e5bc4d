/*
 * When an animation ends, this listener starts the seat's fadeOutAnimation on its hideGroup.
 * BlinkInListener is its counterpart and starts fadeInAnimation instead.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.animation.Animation;

final class BlinkOutListener implements Animation.AnimationListener {
    final CangKuLanSeat seat;

    BlinkOutListener(CangKuLanSeat seat) {
        this.seat = seat;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // While the seat is locked, no follow-up animation is started.
        if(!this.seat.locked) {
            this.seat.hideGroup.startAnimation(this.seat.fadeOutAnimation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
