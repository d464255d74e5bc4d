/*
 * Shows the open-card prompt at the main seat. GameStateParseTask posts it one second after a
 * playing state packet whose phase is not BET_PHASE, and mainSeat is read when it runs.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class PlayerOpenCardAlertDelayed implements Runnable {
	final GameStateParseTask parent;

	PlayerOpenCardAlertDelayed(GameStateParseTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			GameChatController controller = this.parent.activity.chatController;
			SongBacSeat seat = this.parent.activity.mainSeat;
			String message = this.parent.activity
					.getString(R.string.pkt_alert_player_opencard);
			this.parent.activity.getWindowManager().getDefaultDisplay();
			String userName = this.parent.activity.app.getUserProfile().message;
			controller.showChatMessage(seat, message);
		} catch (GameException e) {
			Logger.logError("Poker3CardsActivity", e.getMessage(), e);
		}
	}
}
