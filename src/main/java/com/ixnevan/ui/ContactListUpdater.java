/*
 * Runs on the contact activity's handler and passes the parsed rows to ContactActivity.showPlayers
 * with its flag set to false.
 */
package com.ixnevan.ui;

import com.ixnevan.games.data.FriendData;

final class ContactListUpdater implements Runnable {

	final ContactListCallback2 parent;
	final FriendData[] lessons;
	
	ContactListUpdater(ContactListCallback2 parent, FriendData[] lessons) {
		this.parent = parent;
		this.lessons = lessons;
	}
	
	public final void run() {
		ContactActivity.showPlayers(parent.activity, lessons, false);
	}
}
