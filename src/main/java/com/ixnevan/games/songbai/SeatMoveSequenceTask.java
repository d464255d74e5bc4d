/*
 * Runnable that starts one animated deal from the center to the seat with a
 * SeatMoveSequenceCallback. The index, count, lastIndex and cardCount fields are read only by that
 * callback when the card lands.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class SeatMoveSequenceTask implements Runnable {

  public final void run()
  {
    try {
      this.activity.cardController.dealCardFromCenter(this.seat, new SeatMoveSequenceCallback(this), this.activity.isActive);
    } catch (GameException e) {
      e.printStackTrace();
    }
  }

  SeatMoveSequenceTask(CangKuLanActivity activity, PlayerSeat seat, int index, int count, int lastIndex, int cardCount)
  {
    this.activity = activity;
    this.seat = seat;
    this.index = index;
    this.count = count;
    this.lastIndex = lastIndex;
    this.cardCount = cardCount;
  }

  final CangKuLanActivity activity;
  final PlayerSeat seat;
  /**
   * index runs from 0 to count-1, and the value count-1 marks the final move of the sequence.
   */
  final int index, count, lastIndex, cardCount;
}
