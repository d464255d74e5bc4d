/*
 * Ends a step of the round by hiding the waiting view. If the player has cash on the table, it
 * disables the seats and, during BET_PHASE, first posts the dice-selection chat alert. It then
 * applies action-control state 3 when the current user is the main player and state 1 otherwise.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class PhaseEndTask implements Runnable {
	final Poker3CardsActivity activity;

	PhaseEndTask(Poker3CardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.hideWaitingView();
		// A cash sum of 0 skips both the alert and the seat disabling, but the state change below
		// still happens.
		if (this.activity.actionControls.getPlayerCashSum() > 0L) {
			if (this.activity.phase.equals("BET_PHASE")) {
				try {
					GameChatController controller = this.activity.chatController;
					SongBacSeat seat = this.activity.mainSeat;
					String message = this.activity
							.getString(R.string.pkt_alert_dice_to_select_first_dealed);
					this.activity.getWindowManager().getDefaultDisplay();
					String userName = this.activity.app.getUserProfile().message;
					controller.showChatMessage(seat, message);
				} catch (GameException e) {
					Logger.logError("Poker3CardsActivity", e.getMessage(), e);
				}
			}
			((SongBacSeatHolderView) this.activity.seatHolderView)
					.setSeatsEnabled(false);
		}
		boolean isDealer = this.activity.mainPlayerName
				.equals(this.activity.app.getUserProfile().message);
		try {
			this.activity.actionControls.applyState(isDealer ? 3 : 1);
		} catch (GameException e) {
			e.printStackTrace();
		}
	}
}
