/*
 * Shows the open-card prompt at the main seat. It holds the activity directly rather than a parent
 * task, so whoever posts it decides when it runs, and a GameException is logged rather than
 * thrown.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class PlayerOpenCardAlertNow implements Runnable {
	final Poker3CardsActivity activity;

	PlayerOpenCardAlertNow(Poker3CardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			GameChatController controller = this.activity.chatController;
			SongBacSeat seat = this.activity.mainSeat;
			String message = this.activity
					.getString(R.string.pkt_alert_player_opencard);
			this.activity.getWindowManager().getDefaultDisplay();
			String userName = this.activity.app.getUserProfile().message;
			controller.showChatMessage(seat, message);
		} catch (GameException e) {
			Logger.logError("Poker3CardsActivity", e.getMessage(), e);
		}
	}
}
