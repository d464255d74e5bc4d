/*
 * UI-thread task that refills the results grid. The adapter is cleared and tagged with the
 * activity's current period and district state. It is then filled with every result of the area
 * data in order and told to redraw.
 */
package com.ixnevan.ui;

import com.ixnevan.games.lottery.LotteryAreaData;

final class ResultListRefresher implements Runnable {
	final LocationDenyActivity		activity;
	final LotteryAreaData 			result;

	ResultListRefresher(LocationDenyActivity activity, LotteryAreaData result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void run() {
		activity.gridAdapter.clear();
		activity.gridAdapter.setAreaId(activity.period);
		activity.gridAdapter.setDistrictId(activity.state);

		for (int i = 0; i < result.results.size(); i++ ) {
			activity.gridAdapter.add(result.results.get(i));
		}
		activity.gridAdapter.notifyDataSetChanged();
	}
}
