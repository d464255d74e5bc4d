/*
 * Shows the center indicator, applies action state 20 and always disables the eat button, unlike
 * EmpatSatuEndIfTask, which checks dealing first.
 */
package com.ixnevan.games.songbai;

final class EmpatSatuEndTask implements java.lang.Runnable
{
    final com.ixnevan.games.songbai.EmpatSatuActivity activity;

    EmpatSatuEndTask(com.ixnevan.games.songbai.EmpatSatuActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void run()
    {
        activity.cardController.setCenterIndicatorVisible(true);
        activity.actionControls.applyState(20);
        activity.actionControls.getEatButton().setEnabled(false);
    }
}
