package com.ixnevan.games.football2014;

import android.view.View;

final class BackClickListener
        implements View.OnClickListener
{
    final MatchBetActivity activity;

    BackClickListener(MatchBetActivity matchbetactivity)
    {
        activity = matchbetactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackBtnClicked(activity.backButton);
    }
}
