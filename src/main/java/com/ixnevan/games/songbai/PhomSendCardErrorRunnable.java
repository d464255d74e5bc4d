/*
 * Shows the timeout message of the flag request sent in mode 8 as a toast on the UI thread.
 */
package com.ixnevan.games.songbai;

final class PhomSendCardErrorRunnable implements Runnable
{
    final PhomSendCardListener owner;
    final String message;

    PhomSendCardErrorRunnable(PhomSendCardListener owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    public final void run()
    {
        owner.owner.activity.showToast(message);
    }
}
