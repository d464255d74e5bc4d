package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.AnimationCallback;

/**
 * Runs when a deal animation ends: it reports the dealt cards, then sets the seat's card count.
 */
final class RemiAnimateCallback implements AnimationCallback
{
  final RemiAnimateTask task;
  
  RemiAnimateCallback(RemiAnimateTask paramRemiAnimateTask)
  {
    this.task = paramRemiAnimateTask;
  }
  
  @Override
  public final void onFinished()
  {
    task.activity.onCardsDealt(task.cards, task.activity.animateCards);
    task.seat.setCardCount(task.index);
  }
}
