/*
 * Runnable that turns off the activity's loading view and then shows the buychip_loaderror string
 * as a toast.
 */
package com.ixnevan.games.football2014;

import com.dewakartu.indo.R;

/**
 * The match list could not be read: hides the loading view and says so.
 */
final class LoadFailedRunnable
        implements Runnable
{
    final FootballActivity activity;

    LoadFailedRunnable(FootballActivity footballactivity)
    {
        activity = footballactivity;
    }

    @Override
    public final void run()
    {
        activity.setLoadingVisible(false);
        activity.showToast(activity.getString(R.string.buychip_loaderror));
    }
}
