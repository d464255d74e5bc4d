/*
 * Posted by TurnPollListener on timeout. It shows the stored string as a network notice and, if
 * the local user is the current player, sets action state 10 and shows the centre indicator.
 */
package com.ixnevan.games.songbai;

/**
 * Simplified show turn task
 */
final class ShowTurnSimpleTask implements Runnable {
	final TurnPollListener outer;
	final String playerId;
	

	ShowTurnSimpleTask(final TurnPollListener listener, final String playerId) {		
		this.outer = listener;
		this.playerId = playerId;
	}

	@Override
	public final void run() {
		outer.host.activity.showNetworkNotice(playerId);
		if (outer.host.activity.currentPlayerId
				.equals(outer.host.activity.app.getUserProfile().message)) {
			outer.host.activity.actionControls.applyState(10);
			outer.host.activity.cardController.setCenterIndicatorVisible(true);
		}
	}
}
