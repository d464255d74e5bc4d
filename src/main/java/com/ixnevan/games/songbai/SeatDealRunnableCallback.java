/*
 * When SeatDealRunnable's send animation completes, this posts a PostDealRunnable to the
 * activity's uiHandler. It passes itself along, so the follow-up can read both the seat and the
 * owner.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;

/**
 * Completion hook for the send animation in SeatDealRunnable. It keeps the seat so the follow-up
 * knows where to remove the card.
 */
final class SeatDealRunnableCallback implements ActionCallback {
	final PlayerSeat seat;
	final SeatDealRunnable owner;

	SeatDealRunnableCallback(SeatDealRunnable owner, PlayerSeat seat) {
		this.owner = owner;
		this.seat = seat;
	}

	@Override
	public final void onComplete() {
		// The follow-up is posted through uiHandler instead of running inside the animation
		// callback.
		this.owner.activity.uiHandler.post(new PostDealRunnable(this));
	}
}
