/*
 * Gives the seat the card array at the activity's dealIndex in pendingDeals. The index is read
 * when the task runs, not when it is posted.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class TienlenDealAltTask implements Runnable
{
  final TienlenActivity activity;
  final PlayerSeat seat;
  
  TienlenDealAltTask(TienlenActivity activity, PlayerSeat seat)
  {
    this.activity = activity;
    this.seat = seat;
  }
  
  public final void run()
  {
    this.seat.setCards2((Card[])activity.pendingDeals.get(activity.dealIndex));
  }
}
