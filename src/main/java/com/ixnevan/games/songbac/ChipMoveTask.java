/*
 * Refunds the chips in the slot called name to the player through the given view. On completion,
 * ChipMoveCallback places each ChipBetData item's minBet back on its slot, so items is read only
 * after the animation ends and must not be changed before then.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.poker3cards.customviews.GameChipControllerPoker3Cards;

final class ChipMoveTask implements Runnable {
	final Poker3CardsActivity activity;
	final String name;
	final View view;
	final ChipBetData[] items;

	ChipMoveTask(Poker3CardsActivity activity, String name, View view,
			ChipBetData[] items) {
		this.activity = activity;
		this.name = name;
		this.view = view;
		this.items = items;
	}

	@Override
	public final void run() {
		((GameChipControllerPoker3Cards) this.activity.chipController)
				.refundSlotToPlayer(this.name, this.view, new ChipMoveCallback(
						this), this.activity.isActive);
	}
}
