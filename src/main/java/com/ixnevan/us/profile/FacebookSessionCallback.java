/*
 * Reacts to Facebook session state changes for the profile panel's Facebook authentication.
 * ProfilePanelNew.authenticateFacebook registers it when opening a session. Once the session is
 * open, it issues the panel's "me" request, which FacebookMeCallback handles. If the email
 * permission is missing, it first asks for the app's Facebook permissions again.
 */
package com.ixnevan.us.profile;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.Logger;

/**
 * Callback for opening facebook session
 */
final class FacebookSessionCallback implements Session.StatusCallback {
	
	/** Parent profile panel */
	final ProfilePanelNew	profilePanel;
	
	
	/**
	 * creates new callback
	 * @param profilePanel_ - profile panel
	 */
	FacebookSessionCallback(ProfilePanelNew profilePanel_) {
		profilePanel = profilePanel_;
	}
	
	
	@Override
	public void call(Session session, SessionState state, Exception exception) {
		Logger.logTagged(ProfilePanelNew.LOG_TAG, "onSessionStateChange");
		Logger.logTagged(ProfilePanelNew.LOG_TAG, session.toString());
		// Dereferences the expiration date without a check, so it expects the session to carry one
		// in every reported state.
		Logger.logTagged("sessionTokenDueDate", session.getExpirationDate().toString());
		// Opening, closed and failed states fall through without any action or message.
		if (session.isOpened()) {
			if (!session.getPermissions().contains("email")) {
				// Asks the user again for MyApplication.facebookPermissions through the panel's
				// activity. The "me" request below is sent without waiting for that answer.
				session.requestNewReadPermissions(
						new Session.NewPermissionsRequest(profilePanel.activity, MyApplication.facebookPermissions));
				session.refreshPermissions();
				Request authRequest = Request.newMeRequest(session, profilePanel.facebookMeCallback);
				Request.executeBatchAsync(authRequest);
			} else {
				// With email already granted, the "me" request goes out straight away.
				Request authRequest = Request.newMeRequest(session, profilePanel.facebookMeCallback);
				Request.executeBatchAsync(authRequest);
			}
		}
	}
	
}
