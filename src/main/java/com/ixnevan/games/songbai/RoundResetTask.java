/*
 * Shows status text 6 on one seat. When finished is true, it also clears the centre cards and
 * resets every seat status. It then calls onTimerTick and logs any GameException.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class RoundResetTask implements Runnable {
	final TienlenActivity activity;
	final TienlenSeat seat;
	final boolean finished;

	RoundResetTask(TienlenActivity activity, TienlenSeat seat, boolean finished) {
		this.activity = activity;
		this.seat = seat;
		this.finished = finished;
	}

	@Override
	public final void run() {
		// A null seat skips only this step; the rest still runs.
		if (this.seat != null) {
			this.seat.onUpdate();
			this.seat.showStatusText(6);
		}

		if (this.finished) {
			this.activity.cardController.clearCenterCards();
            TienlenActivity.resetSeatStatuses(this.activity);
		}

		try {
			this.activity.onTimerTick();
        } catch (GameException e) {
			Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
