/*
 * Click handler that passes the controls' betLevel1 view to selectBetLevel. The clicked view is
 * ignored, so every click selects that same level.
 */
package com.ixnevan.games.songbac.customviews;

import android.view.View;

final class SecondButtonClickListener
    implements android.view.View.OnClickListener
{

    SecondButtonClickListener(GameActionControlsSongBac gameactioncontrolssongbac)
    {
        controls = gameactioncontrolssongbac;
    }

    public final void onClick(View view)
    {
        controls.selectBetLevel(controls.betLevel1);
    }

    final GameActionControlsSongBac controls;
}
