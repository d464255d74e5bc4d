/*
 * Routes friend list item actions. Picking a text record opens the send-chip dialog, removing a
 * message sends a game status to the server and closes the activity, and selecting one starts a
 * game.
 */
package com.ixnevan.ui;

import com.ixnevan.games.data.FriendData;
import com.ixnevan.games.data.TextInfoRecord;
import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.ui.adapters.ItemActionListener;

final class InviteListener implements ItemActionListener {
	
	final FriendListActivity activity;
	
	InviteListener(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onItemSelected(TextInfoRecord item) {
		activity.showSendChipDialog(item);
	}
	
	@Override
	public final void onObjectRemoved(TimedMessage data) {
		GameRequest.sendGameStatus(new InviteResultCallback(this), data.message, activity.position);
		// finish is called right after the request is sent, so the reply arrives while the
		// activity is already finishing.
		activity.finish();
	}
	
	@Override
	public final void onObjectSelected(TimedMessage data) {
		// The cast requires the selected message to be a FriendData. Its title and subtitle go to
		// playGame together with -1, false and 0.
		FriendData friendData = (FriendData) data;
		activity.playGame(friendData.title, friendData.subtitle, -1, false, 0);
	}
	
}
