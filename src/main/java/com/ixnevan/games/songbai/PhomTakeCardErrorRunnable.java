/*
 * Posted when the single card of mode 12 times out on another player's turn. It shows a toast,
 * then re-enables the discard button only if the current player has since become the local user.
 */
package com.ixnevan.games.songbai;

final class PhomTakeCardErrorRunnable implements Runnable
{
    final PhomTakeCardListener owner;
    final String message;

    PhomTakeCardErrorRunnable(PhomTakeCardListener owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    public final void run()
    {
        owner.owner.activity.showToast(message);
        if (owner.owner.activity.currentPlayerId.equals(
                owner.owner.activity.app.getUserProfile().message))
        {
            owner.owner.activity.actionControls.discardButton.setEnabled(true);
        }
    }
}
