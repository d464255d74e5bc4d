/*
 * Handles a tap on the start button. It disables the button, then sends action code 2 with a time
 * of 0 to the controls' listener.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

final class ActionButton2Listener implements View.OnClickListener
{
    ActionButton2Listener(GameActionControlsTienLen gameactioncontrolstienlen)
    {
        super();
        this.controls = gameactioncontrolstienlen;
    }

    @Override
    public final void onClick(View view)
    {
        controls.startButton.setEnabled(false);
        controls.listener.onTimedEvent(2, 0L);
    }

    final GameActionControlsTienLen controls;
}
