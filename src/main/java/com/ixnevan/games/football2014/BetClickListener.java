/*
 * Opens the bet screen for one score-bet detail. The pick is always read from the activity's
 * tySoBet at click time, not captured when the listener is built.
 */
package com.ixnevan.games.football2014;

import android.view.View;

final class BetClickListener
        implements View.OnClickListener
{
    final UpdateMatchViewRunnable parent;
    final BetDetail bet;

    BetClickListener(UpdateMatchViewRunnable updatematchviewrunnable, BetDetail betdetail)
    {
        parent = updatematchviewrunnable;
        bet = betdetail;
    }

    @Override
    public final void onClick(View view)
    {
        parent.activity.openBetScreen(parent.activity.tySoBet, bet);
    }
}
