/*
 * Runs on the UI handler to end a MatchBetActivity operation with a message. It hides the loader
 * and, if the activity is still alive, shows a dialog whose confirmation goes back through
 * BackCallback.
 */
package com.ixnevan.games.football2014;

final class ShowDialogRunnable
        implements Runnable
{
    final MatchBetActivity activity;
    final String message;

    ShowDialogRunnable(MatchBetActivity matchbetactivity, String s)
    {
        activity = matchbetactivity;
        message = s;
    }

    @Override
    public final void run()
    {
        activity.setLoadingVisible(false);
        // A finishing activity gets no dialog, so no window is attached to a screen that is
        // closing. The loader is hidden either way.
        if (!activity.isFinishing())
        {
            MatchBetActivity.createMessageDialog(activity, message, new BackCallback(this))
                    .show();
        }
    }
}
