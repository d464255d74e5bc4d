/*
 * Sends a game status request for one removed contact item, then closes the contact activity.
 */
package com.ixnevan.ui;

import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.TimedMessage;

final class ContactJoinRunnable implements Runnable {

	final ContactGameListener parent;
	final TimedMessage info;

    ContactJoinRunnable(ContactGameListener parent, TimedMessage message) {
        this.parent = parent;
        this.info = message;
	}

	public final void run() {
        GameRequest.sendGameStatus(new ContactJoinCallback(this), info.message,
                parent.activity.position);
        // Finish is called right after sending, without waiting for the reply; the reply still
        // reaches the activity through ContactJoinCallback.
        parent.activity.finish();
	}
}
