/*
 * Shows the player-bet prompt string as a chat message at the main seat; a GameException from the
 * chat controller is logged under the Poker3CardsActivity tag and not thrown.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class PlayerBetAlert implements Runnable {
	final Poker3CardsActivity parent;

	PlayerBetAlert(Poker3CardsActivity parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			GameChatController controller = this.parent.chatController;
			SongBacSeat seat = this.parent.mainSeat;
			String message = this.parent.getString(R.string.pkt_alert_player_bet);
			this.parent.getWindowManager().getDefaultDisplay();
			String userName = this.parent.app.getUserProfile().message;
			controller.showChatMessage(seat, message);
		} catch (GameException e) {
			Logger.logError("Poker3CardsActivity", e.getMessage(), e);
		}
	}
}
