/*
 * Base AnimationListener that calls its DismissListener only when the animation ends. The callback
 * methods are final, so a subclass can add state but cannot change when the listener is told.
 */
package com.ixnevan.customviews.homenotification;

import android.view.animation.Animation;

/**
 * Tells the listener (if any) once a notification view's hide animation has ended; shared by the
 * image (ImageHideAnimListener) and the ticker text (TextShowAnimListener).
 */
abstract class HideAnimEndListener implements Animation.AnimationListener {
    final DismissListener listener;

    HideAnimEndListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A null listener makes the end a no-op.
        if (listener != null)
            listener.onDismissed();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
