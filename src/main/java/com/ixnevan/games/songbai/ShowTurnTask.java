/*
 * Shows a network notice with the stored string. For the local current player it also sets action
 * state 10, shows the centre indicator and enables the quick button when pending pairs exist.
 */
package com.ixnevan.games.songbai;

/**
 * Task to display current player's turn
 */
final class ShowTurnTask implements Runnable {
	final RemiDiscardListener outer;
	final String playerId;

	ShowTurnTask(final RemiDiscardListener listener, final String playerId) {
		this.outer = listener;
		this.playerId = playerId;
	}

	@Override
	public final void run() {
		outer.handler.activity.showNetworkNotice(playerId);
		if (outer.handler.activity.currentPlayerId
				.equals(outer.handler.activity.app.getUserProfile().message)) {
			outer.handler.activity.actionControls.applyState(10);
			outer.handler.activity.cardController.setCenterIndicatorVisible(true);
			// This task only ever enables the quick button, so an empty pendingPairs leaves the
			// button in whatever state it had before.
			if (!outer.handler.activity.pendingPairs.isEmpty())
				outer.handler.activity.actionControls.getQuickButton()
						.setEnabled(true);
		}
	}
}
