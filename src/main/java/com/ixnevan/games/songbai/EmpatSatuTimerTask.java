/*
 * Runs one onTimerTick on the activity; a GameException is dropped without logging, which is the
 * only difference from EmpatSatuTimerLoggedTask.
 */
package com.ixnevan.games.songbai;

final class EmpatSatuTimerTask implements java.lang.Runnable
{
    final com.ixnevan.games.songbai.EmpatSatuActivity activity;
    
    EmpatSatuTimerTask(com.ixnevan.games.songbai.EmpatSatuActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void run()
    {
        try
        {
            activity.onTimerTick();
            return;
        }
        catch (com.ixnevan.utils.GameException _ex) { return; }
    }
}
