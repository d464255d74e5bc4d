/*
 * Posted by StatisticActivity once history data has been parsed. It hides the loader and fills the
 * shared adapter with othersMatches, making "others" the list shown first.
 */
package com.ixnevan.games.football2014;

final class UpdateListRunnable
        implements Runnable
{
    final StatisticActivity activity;

    UpdateListRunnable(StatisticActivity statisticactivity)
    {
        activity = statisticactivity;
    }

    @Override
    public final void run()
    {
        activity.setLoadingVisible(false);
        StatisticAdapter adapter =
                (StatisticAdapter) activity.listView.getAdapter();
        adapter.clear();
        adapter.addAll(activity.othersMatches);
        adapter.notifyDataSetChanged();
    }
}
