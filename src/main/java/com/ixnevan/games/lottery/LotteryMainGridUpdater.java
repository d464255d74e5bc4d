/*
 * Refills the main activity's grid adapter with the selection's results. It first clears the
 * adapter, which also empties selectedIds, and then copies in the activity's current area and
 * selected district. Item clicks in mode 1 send these as extras.
 */
package com.ixnevan.games.lottery;

final class LotteryMainGridUpdater implements Runnable {
	final LotteryMainActivity activity;
	final LotteryAreaData selection;
	
	LotteryMainGridUpdater(final LotteryMainActivity activity, final LotteryAreaData selection) {
		this.activity = activity;
		this.selection = selection;
	}
	
	@Override
	public final void run() {
		// Clearing before adding keeps items from an earlier area from staying mixed in with the
		// new ones.
		this.activity.adapter.clear();
		this.activity.adapter.setAreaId(this.activity.currentArea);
		this.activity.adapter.setDistrictId(this.activity.selectedDistrict);

		for (int i = 0; i < this.selection.results.size(); ++i) {
            this.activity.adapter.add(this.selection.results.get(i));
        }
        this.activity.adapter.notifyDataSetChanged();
	}
}
