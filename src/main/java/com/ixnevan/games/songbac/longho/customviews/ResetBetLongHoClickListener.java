/*
 * Reset click for this variant. It sends timed event 15 with a zero value and, unlike the other
 * reset listener, leaves the dealer button alone.
 */
package com.ixnevan.games.songbac.longho.customviews;

import android.view.View;

final class ResetBetLongHoClickListener
    implements android.view.View.OnClickListener
{

    ResetBetLongHoClickListener(GameActionControlsLongHo gameactioncontrolslongho)
    {
        controls = gameactioncontrolslongho;
    }

    public final void onClick(View view)
    {
        controls.listener.onTimedEvent(15, 0L);
    }

    final GameActionControlsLongHo controls;
}
