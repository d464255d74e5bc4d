/*
 * When MoveCardsRunnable's animation ends, adds its cards to the activity as a meld. Unlike
 * DrawCardsCallback, it wakes no waiter on pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class MoveCardsCallback implements ActionCallback {
	final MoveCardsRunnable owner;

	MoveCardsCallback(MoveCardsRunnable owner) {
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixnevan.customviews.base.ActionCallback#onFinished()
	 */
	@Override
	public final void onComplete() {
		RemiActivity.addMeld(this.owner.activity,
				this.owner.cards,
				this.owner.activity.isActive);
	}
}
