/*
 * Caches a statistic row's title and info text views in the row's tag.
 */
package com.ixnevan.games.statistic;

import android.widget.TextView;

final class StatisticViewHolder {
	final StatisticAdapter adapter;
	
	TextView title;
	TextView info;

	StatisticViewHolder(StatisticAdapter statisticFragment) {
		adapter = statisticFragment;
	}
}
