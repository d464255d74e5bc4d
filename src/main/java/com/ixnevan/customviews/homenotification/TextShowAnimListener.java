package com.ixnevan.customviews.homenotification;

import android.view.animation.Animation;

/**
 * Tells the listener once the hide animation of a ticker text has ended.
 */
final class TextShowAnimListener implements Animation.AnimationListener {
    final HomeNotificationText view;
    final DismissListener listener;

    TextShowAnimListener(HomeNotificationText view, DismissListener listener) {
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
