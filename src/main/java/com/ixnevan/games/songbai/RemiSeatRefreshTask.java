/*
 * Resets drag state on the local user's PlayerSeat. The seat must be present, because the lookup
 * result is cast and used directly.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;

final class RemiSeatRefreshTask implements Runnable
{
  final RemiStandardActivity activity;
  
  RemiSeatRefreshTask(RemiStandardActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    ((PlayerSeat)activity.seats.get(activity.app.getUserProfile().message)).resetDrag();
  }
}
