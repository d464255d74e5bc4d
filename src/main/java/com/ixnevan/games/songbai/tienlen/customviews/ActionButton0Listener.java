/*
 * Handles a tap on the ready button of the shared action controls. The button is disabled first,
 * then action code 0 goes to the controls' listener with a time of 0.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

final class ActionButton0Listener implements View.OnClickListener
{
    ActionButton0Listener(GameActionControlsTienLen gameactioncontrolstienlen)
    {
        super();
        this.controls = gameactioncontrolstienlen;
    }

    @Override
    public final void onClick(View view)
    {
        controls.readyButton.setEnabled(false);
        controls.listener.onTimedEvent(0, 0L);
    }

    final GameActionControlsTienLen controls;
}
