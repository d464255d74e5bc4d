/*
 * Completion callback for a single animated card from a CardDealTask: it hands the card to the
 * seat, updates the center count and then wakes the dealing thread through pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.utils.GameException;

final class CardDealCallback implements MessageCallback {

  public final void onMessage(String message)
  {
    try
    {
      this.task.seat.onCardAdded(this.task.cards[this.task.index]);
      // On the last card of the array, the center count jumps to lastIndex and the controls enter
      // state 8. Otherwise the count drops by one, so 5 becomes 4.
      if (this.task.index == this.task.cards.length - 1) {
        this.task.activity.cardController.setCardCount(this.task.lastIndex);
        this.task.activity.actionControls.applyState(8);
        // If the local user's id equals nextPlayerId, the last card also goes through addCard,
        // after onCardAdded has already run for it.
        if (this.task.activity.app.getUserProfile().message.equals(this.task.activity.nextPlayerId)) {
          this.task.seat.addCard(this.task.cards[(this.task.cards.length - 1)]);
        }
      } else {
        this.task.activity.cardController.setCardCount(this.task.activity.cardController.getCardCount() - 1);
      }

      synchronized (this.task.activity.pauseLock) {
        this.task.activity.pauseLock.notify();
        return;
      }
    }
    catch (GameException e) {
    }
  }

  CardDealCallback(CardDealTask task)
  {
    this.task = task;
  }

  final CardDealTask task;
}
