/*
 * Runs once ChipMoveTask's refund animation finishes. It places each item's minBet back on the
 * slot named by that item through the action controls, passing 0 as the third argument.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbac.poker3cards.customviews.GameActionControlsPoker3Cards;

final class ChipMoveCallback implements ActionCallback {
	final ChipMoveTask parent;

	ChipMoveCallback(ChipMoveTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onComplete() {
		for (int i = 0; i < this.parent.items.length; i++) {
			((GameActionControlsPoker3Cards) this.parent.activity.actionControls)
					.placeBet(this.parent.items[i].name,
							this.parent.items[i].minBet, 0L);
		}
	}
}
