/*
 * Holder for one statistics row. Only the adapter is stored, and both text views start null until
 * assigned outside the constructor.
 */
package com.ixnevan.games.football2014;

import android.widget.TextView;

/**
 * Views of one row of the football statistics list. The byte argument only selects this
 * constructor.
 */
final class ItemViewHolder
{
    final StatisticAdapter adapter;
    TextView infoView;
    TextView titleView;

    ItemViewHolder(StatisticAdapter statisticadapter, byte marker)
    {
        adapter = statisticadapter;
    }
}
