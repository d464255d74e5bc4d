/*
 * Listens on the fade part of the float-up set. On end it posts FloatUpEndRunnable through the
 * activity's UI handler, so removal runs outside the callback; start and repeat are ignored.
 */
package com.ixnevan.games;

import android.view.animation.Animation;

final class FloatUpListener implements Animation.AnimationListener {

    final FloatUpRunnable parent;

    FloatUpListener(final FloatUpRunnable parent) {
        this.parent = parent;
    }

    public final void onAnimationEnd(final Animation animation) {
        this.parent.gameActivity.uiHandler.post(new FloatUpEndRunnable(this));
    }

    public final void onAnimationRepeat(final Animation arg0) {
    }

    public final void onAnimationStart(final Animation arg0) {
    }

}
