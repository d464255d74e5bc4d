/*
 * Runs a delayed chip gather through the controller, passing the finish callback and true; a
 * GameException from the gather is caught and nothing further is done.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.base.FinishCallback;
import com.ixnevan.utils.GameException;

final class ChipDelayedRunnable implements Runnable {

	final FinishCallback chip;
	final GameChipControllerLieng controller;
	
	ChipDelayedRunnable(final GameChipControllerLieng controller, final FinishCallback event) {
		this.controller = controller;
		chip = event;
	}
	
	public final void run() {
		try {
			controller.animateGather(chip, true);
		} catch (GameException e) {
		}
	}
}
