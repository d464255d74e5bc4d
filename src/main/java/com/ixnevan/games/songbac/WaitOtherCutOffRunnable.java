/*
 * Starts a timer message for the given delay, then shows a localized waiting message, filled in
 * with the given text, as chat on the main seat.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.utils.GameException;

final class WaitOtherCutOffRunnable implements Runnable {
	final BaccaratActivity activity;

	final String message;

	final int delay;

	WaitOtherCutOffRunnable(BaccaratActivity activity1, String message, int delay) {
		this.activity = activity1;
		this.message = message;
		this.delay = delay;
	}

	@Override
	public void run() {
		String message1 = String.format(activity.getResources().getString(R.string.gamemessage_wait_other_cut_off), message);
		activity.showTimerMessage("", delay);
		// A GameException from this block is only printed; the timer has already started by then.
		try {
			activity.getWindowManager().getDefaultDisplay();
			String userId = activity.app.getUserProfile().message;
            activity.chatController.showChatMessage(activity.mainSeat, message1);
		} catch (GameException e1) {
			e1.printStackTrace();
		}
	}
}
