/*
 * Click handler that passes the controls' betLevel3 view to selectBetLevel. The clicked view is
 * ignored, so every click selects that same level.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.View;

final class FourthButtonClickListener
    implements android.view.View.OnClickListener
{

    FourthButtonClickListener(GameActionControlsSongBac gameactioncontrolssongbac)
    {
        controls = gameactioncontrolssongbac;
    }

    public final void onClick(View view)
    {
        controls.selectBetLevel(controls.betLevel3);
    }

    final GameActionControlsSongBac controls;
}
