/*
 * Sets the action controls to state 15 after action 7, sent in mode 14, times out.
 */
package com.ixnevan.games.songbai;

final class PhomStartErrorRunnable implements Runnable
{
    final PhomStartListener owner;

    PhomStartErrorRunnable(PhomStartListener owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.owner.activity.actionControls.applyState(15);
    }
}
