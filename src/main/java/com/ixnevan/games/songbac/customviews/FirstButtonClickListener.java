/*
 * Click handler that passes the controls' betLevel0 view to selectBetLevel. The clicked view is
 * ignored, so every click selects that same level.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.View;

final class FirstButtonClickListener
    implements android.view.View.OnClickListener
{

    FirstButtonClickListener(GameActionControlsSongBac gameactioncontrolssongbac)
    {
        controls = gameactioncontrolssongbac;
    }

    public final void onClick(View view)
    {
        controls.selectBetLevel(controls.betLevel0);
    }

    final GameActionControlsSongBac controls;
}
