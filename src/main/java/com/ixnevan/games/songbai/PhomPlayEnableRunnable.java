/*
 * After a card send times out on the local user's turn, restores control state 10 and re-enables
 * the card controller.
 */
package com.ixnevan.games.songbai;

final class PhomPlayEnableRunnable implements Runnable
{
    final PhomPlayListener owner;

    PhomPlayEnableRunnable(PhomPlayListener owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.owner.activity.actionControls.applyState(10);
        owner.owner.activity.cardController.setEnabled(true);
    }
}
