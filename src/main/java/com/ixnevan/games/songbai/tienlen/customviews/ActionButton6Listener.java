/*
 * Handles a tap on the pass button. It disables the same three buttons as the play handler, then
 * sends action code 6 with a time of 0; the code is what tells the listener which of the two was
 * tapped.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

final class ActionButton6Listener implements View.OnClickListener
{
    ActionButton6Listener(GameActionControlsTienLen gameactioncontrolstienlen)
    {
        super();
        this.controls = gameactioncontrolstienlen;
    }

    @Override
    public final void onClick(View view)
    {
        controls.passButton.setEnabled(false);
        controls.quickSelectButton.setEnabled(false);
        controls.playButton.setEnabled(false);
        controls.listener.onTimedEvent(6, 0L);
    }

    final GameActionControlsTienLen controls;
}
