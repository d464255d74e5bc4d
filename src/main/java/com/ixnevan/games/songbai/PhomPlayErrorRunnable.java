/*
 * Posted when a mode 11 send times out on another player's turn. It shows a toast, then checks the
 * turn again. It restores state 10 and the card controller only if the turn has since passed to
 * the local user.
 */
package com.ixnevan.games.songbai;

final class PhomPlayErrorRunnable implements Runnable
{
    final PhomPlayListener owner;
    final String message;

    PhomPlayErrorRunnable(PhomPlayListener owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    public final void run()
    {
        owner.owner.activity.showToast(message);
        if (owner.owner.activity.currentPlayerId.equals(owner.owner.activity.app.getUserProfile().message))
        {
            owner.owner.activity.actionControls.applyState(10);
            owner.owner.activity.cardController.setEnabled(true);
        }
    }
}
