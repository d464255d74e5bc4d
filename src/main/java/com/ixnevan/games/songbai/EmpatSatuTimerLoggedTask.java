/*
 * Runs one onTimerTick on the activity and prints the stack trace of any GameException it throws,
 * instead of letting it leave run.
 */
package com.ixnevan.games.songbai;

final class EmpatSatuTimerLoggedTask implements java.lang.Runnable
{
    final com.ixnevan.games.songbai.EmpatSatuActivity activity;
    
    EmpatSatuTimerLoggedTask(com.ixnevan.games.songbai.EmpatSatuActivity activity)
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
        catch (com.ixnevan.utils.GameException e)
        {
            e.printStackTrace();
            return;
        }
    }
}
