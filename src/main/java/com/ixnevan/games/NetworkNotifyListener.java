/*
 * Listener for the slide-out animation built by NetworkNotifyRunnable. It takes the activity's
 * shared notice text view out of the given layout, calling removeView both when the animation
 * starts and when it ends.
 */
package com.ixnevan.games;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class NetworkNotifyListener implements Animation.AnimationListener {

    final RelativeLayout layout;
    final NetworkNotifyRunnable parent;

    NetworkNotifyListener(final NetworkNotifyRunnable parent, final RelativeLayout layout) {
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.layout.removeView(this.parent.gameActivity.historyText);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.layout.removeView(this.parent.gameActivity.historyText);
    }
}
