/*
 * UI task run after a deal callback: when the message equals the user profile's message, it clears
 * the deal task's seat card array and removes the dealt card from it.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class EmpatSatuDealPostTask implements Runnable {
	final EmpatSatuDealCallback outer;
	final String message;

	EmpatSatuDealPostTask(EmpatSatuDealCallback outer, String message) {
		this.outer = outer;
		this.message = message;
	}

	@Override
	public final void run() {
		if(message.equals(outer.outer.activity.app.getUserProfile().message)) {
			try {
				((PlayerSeat)outer.outer.seat).clearCardArray();
				// Clearing comes before removal; a GameException thrown inside the try is ignored,
				// leaving the seat as it stood at that point.
				outer.outer.seat.removeCardAt(outer.outer.card, -1);
			} catch(com.ixnevan.utils.GameException e) {
			}
		}
	}
}
