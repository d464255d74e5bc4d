/*
 * Handles a tap on the surrender button. It disables the button and sends action code 5 with a
 * time of 0. It then posts a ReenableButtonRunnable on the controls view, which turns the button
 * back on 300 ms later.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import android.view.View;

final class ActionButton5Listener implements View.OnClickListener
{
    ActionButton5Listener(GameActionControlsTienLen gameactioncontrolstienlen)
    {
        super();
        this.controls = gameactioncontrolstienlen;
    }

    @Override
    public final void onClick(View view)
    {
        controls.surrenderButton.setEnabled(false);
        controls.listener.onTimedEvent(5, 0L);
        controls.postDelayed(new ReenableButtonRunnable(this), 300L);
    }

    final GameActionControlsTienLen controls;
}
