/*
 * Handles a tap on the continue button. It disables the button, then sends action code 4 with a
 * time of 0 to the controls' listener.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

final class ActionButton4Listener implements View.OnClickListener
{
    ActionButton4Listener(GameActionControlsTienLen gameactioncontrolstienlen)
    {
        super();
        this.controls = gameactioncontrolstienlen;
    }

    @Override
    public final void onClick(View view)
    {
        controls.continueButton.setEnabled(false);
        controls.listener.onTimedEvent(4, 0L);
    }

    final GameActionControlsTienLen controls;
}
