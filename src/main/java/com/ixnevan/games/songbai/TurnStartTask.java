/*
 * Runnable posted by NetworkResultListener on timeout; it applies control state 13 to the action
 * controls.
 */
package com.ixnevan.games.songbai;

final class TurnStartTask implements Runnable
{
	final NetworkResultListener parent;
	
	TurnStartTask(final NetworkResultListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		this.parent.activity.actionControls.applyState(13);
	}
}
