/*
 * Runnable that animates one card, cards[index], from the card controller to the local user's
 * seat. It hands sendShowCardTo the values 200 and true, the activity's isActive flag and a
 * CardDealCallback that finishes the step.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class CardDealTask implements Runnable {

  public final void run()
  {
    try {
      // The target seat is looked up by the local user's id, not taken from the seat field.
      this.activity.cardController.sendShowCardTo(this.cards[this.index], this.activity.seats.get(this.activity.app.getUserProfile().message), new CardDealCallback(this), 200, true, this.activity.isActive);
    } catch (GameException e) {
      e.printStackTrace();
    }
  }

  CardDealTask(CangKuLanActivity activity, Card[] cards, int index, PlayerSeat seat, int lastIndex)
  {
    this.activity = activity;
    this.cards = cards;
    this.index = index;
    this.seat = seat;
    this.lastIndex = lastIndex;
  }

  /**
   * These fields are shared with CardDealCallback through its task reference; seat and lastIndex
   * are read only there.
   */
  final Card[] cards;
  final int index;
  final PlayerSeat seat;
  final int lastIndex;
  final CangKuLanActivity activity;
}
