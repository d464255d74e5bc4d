/*
 * Collects the chips from every bet slot view whose key is not in the excluded list: it pays them
 * to the dealer from the main seat and hides the slot's bet views. Only the first slot paid gets a
 * BetSlotCallback, so the thread waiting on pauseLock is notified once. If no slot held a bet, run
 * notifies directly so that the waiter is not left blocked. The flags array is passed in, so its
 * state outlives this run.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbac.poker3cards.customviews.BetSlotView;
import com.ixnevan.games.songbac.poker3cards.customviews.GameChipControllerPoker3Cards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

final class BetSlotsCollectTask implements Runnable {
	final Poker3CardsActivity activity;
	final HashMap views;
	final ArrayList excluded;
	// flags[0]: some chips were moved; flags[1]: a completion callback is already attached
	final byte[] flags;

	BetSlotsCollectTask(Poker3CardsActivity activity, HashMap views,
			ArrayList excluded, byte[] flags) {
		this.activity = activity;
		this.views = views;
		this.excluded = excluded;
		this.flags = flags;
	}

	@Override
	public final void run() {
		for (String key : (Set<String>) this.views.keySet()) {
			if (!this.excluded.contains(key)) {
				BetSlotView slotView = (BetSlotView) this.views.get(key);
				// Slots with a zero bet amount are skipped and leave flags[0] unchanged.
				if (slotView.getBetAmount() != 0L) {
					this.flags[0] = 1;
					ActionCallback callback;
					if (this.flags[1] != 0) {
						callback = null;
					} else {
						callback = new BetSlotCallback(this);
					}
					// Marks a callback as attached, so later slots, and any other task given the
					// same array, pass null instead.
					this.flags[1] = (callback == null ? this.flags[1] : 1);
					((GameChipControllerPoker3Cards) this.activity.chipController)
							.payChipToDealer(this.activity.mainSeat,
									((BetSlotView) this.views.get(key))
											.getChipIcon(), callback,
									this.activity.isActive);
					slotView.hideBetViews();
				}
			}
		}
		if (this.flags[0] == 0) {
			synchronized (this.activity.pauseLock) {
				this.activity.pauseLock.notify();
			}
		}
	}
}
