/*
 * Callback for a Facebook user request on the friend list screen. Its completion handler does
 * nothing with the user or the response.
 */
package com.ixnevan.ui;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class GraphUserCallback implements Request.GraphUserCallback {
	
	final FriendListActivity activity;
	
	GraphUserCallback(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onCompleted(GraphUser user, Response response) {
	}
	
}
