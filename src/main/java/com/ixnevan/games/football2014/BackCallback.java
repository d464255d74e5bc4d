/*
 * Turns completion of a MatchBetActivity message dialog into a back press by handing the stored
 * activity's backButton to onBackBtnClicked.
 */
package com.ixnevan.games.football2014;

import com.ixnevan.ui.Callback;

final class BackCallback
        implements Callback
{
    final ShowDialogRunnable parent;

    BackCallback(ShowDialogRunnable showdialogrunnable)
    {
        parent = showdialogrunnable;
    }

    @Override
    public final void onComplete()
    {
        parent.activity.onBackBtnClicked(parent.activity.backButton);
    }
}
