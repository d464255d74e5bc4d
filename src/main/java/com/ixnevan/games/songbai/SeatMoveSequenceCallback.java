package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

/**
 * Completion callback for a SeatMoveSequenceTask move. It passes null to the seat's onCardAdded,
 * updates counts, then notifies pauseLock whether or not the update threw.
 */
final class SeatMoveSequenceCallback implements MessageCallback {

  public final void onMessage(String message)
  {
    try
    {
      this.task.seat.onCardAdded((Card) null);
      // On the final move, the center count is set to lastIndex and the seat count to cardCount.
      // For example, count 3 makes index 2 final. Earlier moves only lower the center count by
      // one.
      if (this.task.index == this.task.count - 1) {
        this.task.activity.cardController.setCardCount(this.task.lastIndex);
        this.task.seat.setCardCount(this.task.cardCount);
      } else {
        this.task.activity.cardController.setCardCount(this.task.activity.cardController.getCardCount() - 1);
      }

      synchronized (this.task.activity.pauseLock) {
        this.task.activity.pauseLock.notify();
        return;
      }
    }
    catch (GameException e) {
      e.printStackTrace();
      // Still let the sequence go on after a failed move.
      synchronized (this.task.activity.pauseLock) {
        this.task.activity.pauseLock.notify();
      }
    }
  }

  SeatMoveSequenceCallback(SeatMoveSequenceTask task)
  {
    this.task = task;
  }

  final SeatMoveSequenceTask task;
}
