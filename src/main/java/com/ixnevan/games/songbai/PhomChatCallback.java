/*
 * Callback for a MoveCardTask. If the task's otherSeatId is the local user's, it clears the card
 * array of seat and removes the task's card. It then shows one chat message on each of the two
 * seats and wakes a thread waiting on pauseLock.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class PhomChatCallback implements
MessageCallback {
	final MoveCardTask owner;
	final PhomSeat seat;
	final PhomSeat otherSeat;
	
	PhomChatCallback(MoveCardTask owner, PhomSeat seat, PhomSeat otherSeat) {
		this.owner = owner;
		this.seat = seat;
		this.otherSeat = otherSeat;
	}

	@Override
	public final void onMessage(String playerId) {
		if (owner.otherSeatId.equals(owner.activity.app.getUserProfile().message)) {
			((PlayerSeat) seat).clearCardArray();
			((PlayerSeat) seat)
			.removeCardFromArray(owner.card);
		}
		
		String msg1 = owner.activity.getResources().getString(R.string.Bi_an_ga);
		String msg2 = owner.activity.getResources().getString(R.string.An_ga);
		// A position of -1 swaps the Bi_an_ga/An_ga pair for Bi_an_chot/An_chot; in both cases
		// msg1 goes to otherSeat and msg2 to seat.
		if (owner.position == -1) {
			msg2 = owner.activity.getResources().getString(R.string.An_chot);
			msg1 = owner.activity.getResources().getString(R.string.Bi_an_chot);
		}
		// Show the eat messages on both seats
		try {
			owner.activity.getWindowManager()
			.getDefaultDisplay();
			owner.activity.chatController.showChatMessage(
					otherSeat,
					msg1);
			owner.activity.getWindowManager()
			.getDefaultDisplay();
			owner.activity.chatController.showChatMessage(seat,
					msg2);
		} catch (GameException e) {
			e.printStackTrace();
		}
		// The notify sits outside the try, so it runs even if showing a message threw a
		// GameException, and the waiting thread is still released.
		synchronized (owner.activity.pauseLock) {
			owner.activity.pauseLock.notify();
		}
	}
}
