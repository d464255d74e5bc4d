/*
 * Handles a tap on the cancel-ready button. It disables that button, then sends action code 1 with
 * a time of 0 to the controls' listener.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

final class ActionButton1Listener implements View.OnClickListener
{
    ActionButton1Listener(GameActionControlsTienLen gameannactioncontrolstienlen)
    {
        super();
        this.controls = gameannactioncontrolstienlen;
    }

    @Override
    public final void onClick(View view)
    {
        controls.cancelReadyButton.setEnabled(false); 
        controls.listener.onTimedEvent(1, 0L);
    }

    final GameActionControlsTienLen controls;
}
