/*
 * Completion callback for DealCardsTask3's deal animation: once it finishes, the dealt cards are
 * added as a meld, using the activity's isActive flag as read at completion time.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class DealCardsCallback2 implements ActionCallback {
	final DealCardsTask3 outer;
	
	DealCardsCallback2(DealCardsTask3 task) {
		super();
		outer = task;
	}

	@Override
	public final void onComplete() {
		outer.activity.addMeld(outer.cards, outer.activity.isActive);
	}
}
