/*
 * A Runnable that reports a game notification text as dismissed by calling the listener's
 * onDismissed; the view is held but not used in run().
 */
package com.ixnevan.customviews.v2;

import com.ixnevan.customviews.homenotification.DismissListener;

/**
 * Tells the listener that a game notification text has been dismissed.
 */
final class NotificationRunnable implements Runnable {
  final GameNotificationText view;
  final DismissListener listener;

  NotificationRunnable(GameNotificationText view, DismissListener listener) {
    this.view = view;
    this.listener = listener;
  }

  @Override
  public final void run() {
    // A null listener makes the run a no-op.
    if (this.listener != null)
      this.listener.onDismissed();
  }
}
