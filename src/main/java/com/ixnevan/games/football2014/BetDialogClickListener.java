/*
 * Handles a button press on a MatchBetActivity dialog by closing the dialog and then running the
 * optional callback.
 */
package com.ixnevan.games.football2014;

import android.content.DialogInterface;

import com.ixnevan.ui.Callback;

final class BetDialogClickListener
        implements android.content.DialogInterface.OnClickListener
{
    final MatchBetActivity activity;
    final Callback callback;

    BetDialogClickListener(MatchBetActivity matchbetactivity, Callback callback1)
    {
        activity = matchbetactivity;
        callback = callback1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The dialog closes before the callback runs. A null callback only closes the dialog.
        dialog.dismiss();
        if (callback != null)
        {
            callback.onComplete();
        }
    }
}
