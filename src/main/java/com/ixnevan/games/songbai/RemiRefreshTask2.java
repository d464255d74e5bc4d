/*
 * Calls the activity's onTimerTick and discards any GameException, so a failed tick does not
 * escape the handler.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class RemiRefreshTask2 implements Runnable
{
  final RemiStandardActivity activity;
  
  RemiRefreshTask2(RemiStandardActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    try
    {
      activity.onTimerTick();
    }
    catch (GameException localGameException) {}
  }
}
