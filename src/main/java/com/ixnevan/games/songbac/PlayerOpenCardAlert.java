/*
 * Shows the open-card prompt as a chat message at the main seat, reaching the activity through the
 * OpenPhaseTask that posted it half a second earlier; mainSeat is read at run time, not when the
 * task was posted.
 */
package com.ixnevan.games.songbac;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class PlayerOpenCardAlert implements Runnable {
	final OpenPhaseTask parent;

	PlayerOpenCardAlert(OpenPhaseTask parent) {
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
