package com.ixnevan.customviews.homenotification;

import android.view.animation.Animation;

/**
 * Tells the listener once the hide animation of a notification image has ended.
 */
final class ImageHideAnimListener implements Animation.AnimationListener {
    final NotificationImageView view;
    final DismissListener listener;

    ImageHideAnimListener(NotificationImageView view, DismissListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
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
