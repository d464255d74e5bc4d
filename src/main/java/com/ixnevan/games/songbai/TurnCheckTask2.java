/*
 * Runnable run after an action request times out; it reapplies control state 11 only when the
 * current player id is the local player's.
 */
package com.ixnevan.games.songbai;

final class TurnCheckTask2 implements Runnable
{
	final NetworkResponseHandler parent;
	
	TurnCheckTask2(final NetworkResponseHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		if (this.parent.parentListener.activity.currentPlayerId.equals(this.parent.parentListener.activity.app.getUserProfile().message)) {
			this.parent.parentListener.activity.actionControls.applyState(11);
		}
	}
}
