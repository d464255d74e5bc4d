/*
 * Disables the card controller on the UI thread just before mode 10 sends action 1.
 */
package com.ixnevan.games.songbai;

final class PhomLoadingHideRunnable implements Runnable
{
    final PhomActionHandler owner;

    PhomLoadingHideRunnable(PhomActionHandler owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.activity.cardController.setEnabled(false);
    }
}
