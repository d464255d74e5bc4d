/*
 * Reset click handler. It first disables the dealer button, then reports timed event 105 with a
 * zero value to the controls' listener.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.View;

final class ResetBetClickListener
    implements android.view.View.OnClickListener
{

    ResetBetClickListener(GameActionControlsSongBac gameactioncontrolssongbac)
    {
        controls = gameactioncontrolssongbac;
    }

    public final void onClick(View view)
    {
        controls.dealerButton.setEnabled(false);
        controls.listener.onTimedEvent(105, 0L);
    }

    final GameActionControlsSongBac controls;
}
