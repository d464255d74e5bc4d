/*
 * Empties the invite activity's list of friends chosen to send, then tells its adapter to redraw
 * the now-empty list.
 */
package com.ixnevan.ui;

final class ClearFriendsRunnable implements Runnable {

	final FacebookInviteListener parent;
	
	ClearFriendsRunnable(FacebookInviteListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.activity.sendableFriends.clear();
		parent.activity.sendableAdapter.notifyDataSetChanged();
	}
}
