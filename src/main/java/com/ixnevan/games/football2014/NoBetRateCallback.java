/*
 * Closes the match screen after the "no bet rate" alert, by routing the dialog's completion into
 * onBackBtnClicked with the activity's backButton.
 */
package com.ixnevan.games.football2014;

import com.ixnevan.ui.Callback;

final class NoBetRateCallback
        implements Callback
{
    final UpdateMatchViewRunnable parent;

    NoBetRateCallback(UpdateMatchViewRunnable updatematchviewrunnable)
    {
        parent = updatematchviewrunnable;
    }

    @Override
    public final void onComplete()
    {
        parent.activity.onBackBtnClicked(parent.activity.backButton);
    }
}
