package com.ixnevan.utils;

import android.content.Context;

import com.facebook.Session;
import com.facebook.internal.Utility;

public final class FacebookSessionHelper {

	/**
	 * Checks to see if there is an active Facebook session and returns true if there is one.
	 * 
	 * @param context
	 * 
	 * @return true if there is an active session
	 */
	public static boolean isLoggedIn(Context context) {

		boolean loggedIn = false;
		// A null context always gives false.
		if (context != null) {
			Session activeSession = Session.getActiveSession();
			if (activeSession != null) {
				loggedIn = activeSession.isOpened();
			} 
			else {
				// With no active session, a session restored from cache counts as logged in, but
				// only when the manifest declares an application id.
				String applicationId = Utility.getMetadataApplicationId(context);
				if (applicationId != null) {
					Session session = Session.openActiveSessionFromCache(context);
					if (session != null) {
						loggedIn = true;
					} 
				} 
			} 
		}

		return loggedIn;
	}

}
