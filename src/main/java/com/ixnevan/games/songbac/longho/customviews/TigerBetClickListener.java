/*
 * Tiger bet click. Sends timed event 102 to the controls' listener, with the controls' selectedBet
 * value as read at the moment of the click.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.view.View;

final class TigerBetClickListener
    implements android.view.View.OnClickListener
{

    TigerBetClickListener(GameActionControlsLongHo gameactioncontrolslongho)
    {
        controls = gameactioncontrolslongho;
    }

    public final void onClick(View view)
    {
        controls.listener.onTimedEvent(102, controls.selectedBet);
    }

    final GameActionControlsLongHo controls;
}
