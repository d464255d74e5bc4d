/*
 * Handles a tap on the quick-select button. It disables only that button, then sends action code 7
 * with a time of 0 to the controls' listener.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

final class ActionButton7Listener implements View.OnClickListener
{
    ActionButton7Listener(GameActionControlsTienLen gameactioncontrolstienlen)
    {
        super();
        this.controls = gameactioncontrolstienlen;
    }

    @Override
    public final void onClick(View view)
    {
        controls.quickSelectButton.setEnabled(false);
        controls.listener.onTimedEvent(7, 0L);
    }

    final GameActionControlsTienLen controls;
}
