/*
 * Runnable that applies action state 12 to the activity's action controls when run.
 */
package com.ixnevan.games.songbai;

final class EmpatSatuSetStateTask implements java.lang.Runnable
{
    final com.ixnevan.games.songbai.EmpatSatuActivity activity;
    
    EmpatSatuSetStateTask(com.ixnevan.games.songbai.EmpatSatuActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void run()
    {
        activity.actionControls.applyState(12);
    }
}
