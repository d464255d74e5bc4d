/*
 * Sets the action controls to state 13 on the UI thread while mode 9 finds unready seats.
 */
package com.ixnevan.games.songbai;

final class PhomRefreshRunnable implements Runnable
{
    final PhomActionHandler owner;

    PhomRefreshRunnable(PhomActionHandler owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.activity.actionControls.applyState(13);
    }
}
