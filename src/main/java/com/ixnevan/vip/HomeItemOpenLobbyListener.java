package com.ixnevan.vip;

import android.content.Intent;

import com.ixnevan.customviews.UserSelectListener;
import com.ixnevan.games.GameNames;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.ui.LobbyActivity_v2;

final class HomeItemOpenLobbyListener implements UserSelectListener {

	final VipHomeActivity activity;

	HomeItemOpenLobbyListener(VipHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelected(ActivityEntry item) {
		// The lobby's rule tabs are the game's entries, as when a game is started from the list.
		GameNames.getInstance().addEntry(item.getLabel(), item.getDescription());
		Intent intent = new Intent(activity.getApplicationContext(), LobbyActivity_v2.class);
        // The entry travels as an extra under this key. Whatever reads it back must use the same
        // string.
        intent.putExtra("com.iwin.homegalleryitem.id", item);
        activity.startActivity(intent);
	}

}
