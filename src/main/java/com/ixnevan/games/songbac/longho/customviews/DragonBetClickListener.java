/*
 * Dragon bet click. Sends timed event 100 to the controls' listener, with the controls'
 * selectedBet value as read at the moment of the click.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.view.View;

final class DragonBetClickListener
    implements android.view.View.OnClickListener
{

    DragonBetClickListener(GameActionControlsLongHo gameactioncontrolslongho)
    {
        controls = gameactioncontrolslongho;
    }

    public final void onClick(View view)
    {
        controls.listener.onTimedEvent(100, controls.selectedBet);
    }

    final GameActionControlsLongHo controls;
}
