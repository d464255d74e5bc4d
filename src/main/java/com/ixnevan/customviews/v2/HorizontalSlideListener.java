/*
 * Animation listener for a game notification text. It makes the view visible when the animation
 * starts and invisible when it ends; repeats change nothing.
 */
package com.ixnevan.customviews.v2;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a game notification text once its last pass across the screen has ended, so it does not
 * stay parked at its start position.
 */
final class HorizontalSlideListener implements Animation.AnimationListener {
  final GameNotificationText view;

  HorizontalSlideListener(GameNotificationText view) {
    this.view = view;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    this.view.setVisibility(View.INVISIBLE);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    // Visible again at each start, so a text hidden by an earlier run shows on the next one.
    this.view.setVisibility(View.VISIBLE);
  }
}
