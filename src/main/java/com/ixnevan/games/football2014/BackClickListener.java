/*
 * Forwards any click on the view it is attached to into the activity's onBackBtnClicked, passing
 * the clicked view along unchanged.
 */
package com.ixnevan.games.football2014;

import android.view.View;

import com.ixnevan.ui.BaseActivity;

final class BackClickListener
        implements View.OnClickListener
{
    final BaseActivity activity;

    BackClickListener(BaseActivity matchbetactivity)
    {
        activity = matchbetactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackBtnClicked(view);
    }
}
