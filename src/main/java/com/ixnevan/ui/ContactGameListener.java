/*
 * Handles item events from a contact list adapter: selecting an object starts a game, removing one
 * schedules a join request, and selecting a record is ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.games.data.FriendData;
import com.ixnevan.games.data.TextInfoRecord;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.ui.adapters.ItemActionListener;

final class ContactGameListener implements ItemActionListener {

	final ContactActivity activity;

    ContactGameListener(ContactActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onItemSelected(TextInfoRecord record) {

	}

	@Override
	public final void onObjectSelected(TimedMessage message) {
		// The cast throws ClassCastException if the adapter passes a TimedMessage that is not a
		// FriendData.
		FriendData data = (FriendData) message;
        activity.playGame(data.title, data.subtitle, -1, false, 0);
	}

	@Override
	public final void onObjectRemoved(TimedMessage message) {
		// Posted to the activity's handler rather than run here, so the request and the finish
		// happen on that handler's thread.
		activity.handler.post(new ContactJoinRunnable(this, message));
	}

}
