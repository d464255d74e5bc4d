/*
 * Unlike AvatarImageCallback, this observer forwards any data, including null, to
 * AvatarImageUpdater through the panel's own post, without checking its type here.
 */
package com.ixnevan.customviews;

import java.util.Observable;
import java.util.Observer;

/**
 * Receives the profile panel's avatar once BitmapLoader has downloaded it, and shows it on the UI
 * thread.
 */
final class AvatarPanel implements Observer {
	final ProfilePanel profilePanel;

	AvatarPanel(ProfilePanel profilePanel) {
		this.profilePanel = profilePanel;
	}

	public final void update(Observable observable, Object data) {
		profilePanel.post(new AvatarImageUpdater(this, data));
	}
}
