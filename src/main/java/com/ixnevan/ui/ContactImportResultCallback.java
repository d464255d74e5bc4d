/*
 * Handles the server reply to the contact upload. It shows the "msg" string of the "ok" object
 * and, when the activity's mode is 0, goes on to sync Facebook friends. Timeouts show their
 * message, and failures do nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;
import org.json.JSONObject;

final class ContactImportResultCallback implements TransportCallback {
	
	final ContactImportCallback2 importer;
	
	ContactImportResultCallback(ContactImportCallback2 importerObj) {
		this.importer = importerObj;
	}
	
	@Override
	public final void onFailure(String errMsg, int errCode) {}
	
	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		JSONObject jsonObject = packet.getJsonObject("ok");
		importer.activity.showMessage(jsonObject.getString("msg"), -1);
		// In any mode other than 0, the message is the only visible result of the import.
		if (importer.activity.mode == 0) {
			importer.activity.syncFacebookFriends();
		}
		
	}
	
	@Override
	public final void onTimeout(String errMsg, int msgID) {
		importer.activity.showMessage(errMsg, msgID);
	}
	
}
