/*
 * Animation listener that wakes one thread waiting on CangKuLanActivity's pauseLock whenever an
 * animation ends. Start and repeat events are ignored.
 */
package com.ixnevan.games.songbai;

import android.view.animation.Animation;

final class NotifyAnimationListener implements Animation.AnimationListener {
   final CangKuLanActivity activity;

   NotifyAnimationListener(CangKuLanActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      // notify must run while holding pauseLock's monitor, and it wakes at most one waiting
      // thread.
      synchronized(this.activity.pauseLock) {
         this.activity.pauseLock.notify();
      }
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
