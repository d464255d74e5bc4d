package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.AnimationCallback;
import com.ixnevan.utils.Logger;

/**
 * Runs when the move animation ends.
 */
final class RemiMoveCallback implements AnimationCallback
{
  final RemiMoveTask task;
  
  RemiMoveCallback(RemiMoveTask paramRemiMoveTask)
  {
    this.task = paramRemiMoveTask;
  }
  
  @Override
  public final void onFinished()
  {
    Logger.debug("RemiActivity", "animation finish");
    // The card count is updated first, then one thread waiting on the activity lock is woken.
    task.seat.setCardCount(task.index);
    synchronized (task.activity.lock)
    {
      task.activity.lock.notify();
      return;
    }
  }
}
