/*
 * Runs after DrawCardsRunnable's animation: it adds the hand cards as a meld, then wakes one
 * thread waiting on pauseLock, so that thread sees the meld already added.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class DrawCardsCallback implements ActionCallback {
	final DrawCardsRunnable owner;

	DrawCardsCallback(DrawCardsRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete() {
		RemiActivity.addMeld(this.owner.activity,
				this.owner.handCards,
				this.owner.activity.isActive);
		synchronized (this.owner.activity.pauseLock) {
			this.owner.activity.pauseLock.notify();
		}
	}
}
