/*
 * Waits for a card animation in an ArrayCard to end, then posts a CardAnimationRunnable to the
 * array's handler, so the relayout runs as a separate message.
 */
package com.ixnevan.games.songbai.remi.customviews;

import android.view.animation.Animation;

final class CardAnimationListener implements Animation.AnimationListener {
    final ArrayCard arrayCard;
    /**
     * When false, the posted runnable relayouts the array; when true, it does nothing.
     */
    final boolean flag;

    CardAnimationListener(ArrayCard arrayCard, boolean flag) {
        this.arrayCard = arrayCard;
        this.flag = flag;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.arrayCard.handler.post(new CardAnimationRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
