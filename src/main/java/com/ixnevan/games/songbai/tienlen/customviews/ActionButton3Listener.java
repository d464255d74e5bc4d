/*
 * Handles a tap on the play button. It disables play, quick-select and pass together so none of
 * the three can be tapped again, then sends action code 3 with a time of 0 to the controls'
 * listener.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

final class ActionButton3Listener implements View.OnClickListener
{
    ActionButton3Listener(GameActionControlsTienLen gameactioncontrolstienlen)
    {
        super();
        this.controls = gameactioncontrolstienlen;
    }

    @Override
    public final void onClick(View view)
    {
        controls.playButton.setEnabled(false);
        controls.quickSelectButton.setEnabled(false);
        controls.passButton.setEnabled(false);
        controls.listener.onTimedEvent(3, 0L);
    }

    final GameActionControlsTienLen controls;
}
