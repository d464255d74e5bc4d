/*
 * Runs after action 1 fails or times out. It shows the message as a toast, and only when the
 * current player is the local user it restores control state 10 and the card controller.
 */
package com.ixnevan.games.songbai;

final class PhomAnswerErrorRunnable
        implements Runnable
{
    final PhomAnswerListener owner;
    final String message;

    PhomAnswerErrorRunnable(PhomAnswerListener owner, String message)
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
