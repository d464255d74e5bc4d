/*
 * Tracks the notice animation under noticeLock. At start it sets noticeState to 0 and removes
 * networkNotifyView from the layout; at end it sets noticeState to -1 and wakes one thread waiting
 * on the lock.
 */
package com.ixnevan.ui;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixnevan.utils.Logger;

final class RemoveViewAnimationListener implements Animation.AnimationListener {
    final BaseActivity     activity;
    final RelativeLayout layout;

    RemoveViewAnimationListener(BaseActivity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.layout = relativeLayout;
    }

    public void onAnimationEnd(Animation animation) {
        synchronized (this.activity.noticeLock) {
            this.activity.noticeState = -1;
            this.activity.noticeLock.notify();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        synchronized (this.activity.noticeLock) {
            this.activity.noticeState = 0;
            try {
                // A failed removal is logged, and the state change above still stands.
                this.layout.removeView(this.activity.networkNotifyView);
            } catch (Exception e) {
                Logger.logError("BaseActivity", e.getMessage(), e);
            }
        }
    }
}
