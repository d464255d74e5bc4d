/*
 * Posted to the UI handler after parsing finishes; it asks the available-friends adapter to load
 * its next page.
 */
package com.ixnevan.ui;

final class FriendsLoadedRunnable implements Runnable {
	
	final FriendsParserRunnable parent;
	
	FriendsLoadedRunnable(FriendsParserRunnable parent) {
		this.parent = parent;
	}
	
	public final void run() {
		parent.parent.activity.availableAdapter.loadNextPage();
	}
}
