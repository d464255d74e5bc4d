/*
 * Selection handler made for each game item built by LobbyListRunnable; it hands the chosen entry
 * to a new HomeItemOpenLobbyListener for that runnable's activity.
 */
package com.ixnevan.vip;

import com.ixnevan.customviews.UserSelectListener;
import com.ixnevan.object.ActivityEntry;

final class HomeItemSelectListener implements UserSelectListener {

	final LobbyListRunnable parent;

	HomeItemSelectListener(LobbyListRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onSelected(ActivityEntry arrayItem) {
		new HomeItemOpenLobbyListener(parent.activity).onSelected(arrayItem);
	}

}
