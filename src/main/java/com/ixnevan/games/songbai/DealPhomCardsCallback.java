/*
 * Runs after DealPhomCardsRunnable's deal animation: it adds the dealt cards as a meld, then sets
 * the seat's hidden count to the runnable's index.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class DealPhomCardsCallback implements ActionCallback {
	final DealPhomCardsRunnable owner;

	DealPhomCardsCallback(DealPhomCardsRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete() {
		RemiActivity.addMeld(this.owner.activity,
				this.owner.cards,
				this.owner.activity.isActive);
		this.owner.seat.setHiddenCount(this.owner.index);
	}
}
