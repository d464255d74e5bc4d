/*
 * Completion callback for RemiAnimateTask. When the card animation ends, it passes the task's
 * cards to addMeld and then sets the seat's hidden-card count from the task's index.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class RemiAnimateCallback implements ActionCallback
{
  final RemiAnimateTask task;
  
  RemiAnimateCallback(RemiAnimateTask paramRemiAnimateTask)
  {
    this.task = paramRemiAnimateTask;
  }
  
  @Override
  public final void onComplete()
  {
    task.activity.addMeld(task.cards, task.activity.isActive);
    task.seat.setHiddenCount(task.index);
  }
}
