/*
 * Runnable that disables the card controller, then applies control state 11.
 */
package com.ixnevan.games.songbai;

final class TableResetTask implements Runnable
{
	final PhomActivity activity;
	
	TableResetTask(final PhomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		this.activity.cardController.setEnabled(false);
		this.activity.actionControls.applyState(11);
	}
}
