/*
 * Draw bet click. Sends timed event 101 to the controls' listener, with the controls' selectedBet
 * value as read at the moment of the click.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.view.View;

final class DrawBetClickListener
    implements android.view.View.OnClickListener
{

    DrawBetClickListener(GameActionControlsLongHo gameactioncontrolslongho)
    {
        controls = gameactioncontrolslongho;
    }

    public final void onClick(View view)
    {
        controls.listener.onTimedEvent(101, controls.selectedBet);
    }

    final GameActionControlsLongHo controls;
}
