/*
 * Completion callback for RemiMoveTask. It logs the end of the animation, sets the seat's
 * hidden-card count from the task, and then wakes one thread waiting on pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.utils.Logger;

final class RemiMoveCallback implements ActionCallback
{
  final RemiMoveTask task;
  
  RemiMoveCallback(RemiMoveTask paramRemiMoveTask)
  {
    this.task = paramRemiMoveTask;
  }
  
  @Override
  public final void onComplete()
  {
    Logger.logDebug("RemiActivity", "animation finish");
    task.seat.setHiddenCount(task.index);
    synchronized (task.activity.pauseLock)
    {
      task.activity.pauseLock.notify();
      return;
    }
  }
}
