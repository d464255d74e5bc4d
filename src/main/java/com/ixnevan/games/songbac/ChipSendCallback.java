/*
 * Runs when ChipSendTask's refund animation completes: it clears the result alerts, clears the bet
 * group chosen by values[index], then wakes one thread waiting on pauseLock. Notify comes last, so
 * the waiter resumes only after both clears are done.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbac.poker3cards.customviews.GameActionControlsPoker3Cards;

final class ChipSendCallback implements ActionCallback {
	final ChipSendTask parent;

	ChipSendCallback(ChipSendTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onComplete() {
		this.parent.activity.resultAlertController.clearAlerts();
		((GameActionControlsPoker3Cards) this.parent.activity.actionControls)
				.clearBetGroup(this.parent.values[this.parent.index]);
		synchronized (this.parent.activity.pauseLock) {
			this.parent.activity.pauseLock.notify();
		}
	}
}
