/*
 * Click handler that passes the controls' betLevel2 view to selectBetLevel. The clicked view is
 * ignored, so every click selects that same level.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.View;

final class ThirdButtonClickListener
    implements android.view.View.OnClickListener
{

    ThirdButtonClickListener(GameActionControlsSongBac gameactioncontrolssongbac)
    {
        controls = gameactioncontrolssongbac;
    }

    public final void onClick(View view)
    {
        controls.selectBetLevel(controls.betLevel2);
    }

    final GameActionControlsSongBac controls;
}
