/*
 * Handles a button press on a MatchActivity dialog by dismissing the dialog and then running the
 * optional callback, such as NoBetRateCallback.
 */
package com.ixnevan.games.football2014;

import android.content.DialogInterface;

import com.ixnevan.ui.Callback;

final class MatchDialogClickListener
        implements android.content.DialogInterface.OnClickListener
{
    final MatchActivity activity;
    final Callback callback;

    MatchDialogClickListener(MatchActivity matchactivity, Callback callback1)
    {
        activity = matchactivity;
        callback = callback1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Dismissal happens first and always. A null callback means the press only closes the
        // dialog.
        dialog.dismiss();
        if (callback != null)
        {
            callback.onComplete();
        }
    }
}
