package com.ixnevan.games.songbac;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixnevan.utils.Logger;

/**
 * Listener for the notice animation. Each callback holds noticeLock, so the start hook plus view
 * removal, and the end hook plus wake-up, each run as one step.
 */
final class RemoveViewOnAnimationListener implements Animation.AnimationListener {
    final SicboGameActivity  activity;
    final RelativeLayout     layout;
    
    RemoveViewOnAnimationListener(SicboGameActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation anim) {
        synchronized (activity.noticeLock) {
            activity.noticeState = 0;
            try {
                // A failed removal is only logged, and the start hook has already run.
                layout.removeView(activity.networkNotifyView);
            } catch (Exception e) {
                Logger.logError( "SicboGameActivity", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        synchronized (activity.noticeLock) {
            activity.noticeState = -1;
            // Wakes one thread waiting on noticeLock once the end hook has run.
            activity.noticeLock.notify();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }

}
