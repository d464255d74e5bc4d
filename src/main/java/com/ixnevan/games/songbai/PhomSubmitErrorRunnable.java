/*
 * After action 4 from mode 15 times out, shows the message as a toast and re-enables the discard
 * button, whoever's turn it is.
 */
package com.ixnevan.games.songbai;

final class PhomSubmitErrorRunnable implements Runnable
{
    final PhomSubmitListener owner;
    final String message;

    PhomSubmitErrorRunnable(PhomSubmitListener owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    public final void run()
    {
        owner.owner.activity.showToast(message);
        owner.owner.activity.actionControls.discardButton.setEnabled(true);
    }
}
