/*
 * Sends bet chips from the main seat toward the slot rectangle stored under key, passing the chip
 * list and the completion callback to the chip controller.
 */
package com.ixnevan.games.songbac;

import android.graphics.Rect;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbac.poker3cards.customviews.GameChipControllerPoker3Cards;

import java.util.ArrayList;

final class ChipAddTask implements Runnable {
	final Poker3CardsActivity activity;
	final String key;
	final ArrayList cards;
	final ActionCallback callback;

	ChipAddTask(Poker3CardsActivity activity, String key, ArrayList cards,
			ActionCallback callback) {
		this.activity = activity;
		this.key = key;
		this.cards = cards;
		this.callback = callback;
	}

	/**
	 * slotRects.get(key) yields null when no rectangle is stored for key, and that null goes to
	 * the controller as is.
	 */
	@Override
	public final void run() {
		((GameChipControllerPoker3Cards) this.activity.chipController)
				.sendBetChips(this.activity.mainSeat,
						(Rect) this.activity.slotRects.get(this.key), this.key,
						this.cards, this.callback, this.activity.isActive);
	}
}
