/*
 * Takes the loaded contact list, copies it into an array and sends it to the server through
 * InfoRequest, with ContactImportResultCallback handling the reply. After the request is handed
 * off, the loader is hidden and an importing toast is posted to the activity's handler.
 */
package com.ixnevan.ui;

import java.util.ArrayList;

import org.json.JSONException;

import com.ixnevan.net.request.InfoRequest;
import com.ixnevan.object.ContactRecord;
import com.ixnevan.utils.contacts.ContactsListener;

final class ContactImportCallback2 implements ContactsListener {
	
	final FriendListActivity activity;
	
	ContactImportCallback2(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onContactsLoaded(ArrayList<ContactRecord> contacts) {
		// A null or empty list is ignored, so nothing is sent and the loading state is left
		// unchanged.
		if (contacts != null && contacts.size() != 0) {
			ContactRecord[] profiles = new ContactRecord[contacts.size()];
			int len = contacts.size();
			for (int i = 0; i < len; i++) {
				profiles[i] = contacts.get(i);
			}
			try {
				InfoRequest.sendProfiles(new ContactImportResultCallback(this), profiles);
				activity.setLoadingVisible(false);
				activity.handler.post(new ImportingToastRunnable2(this));
			} catch (JSONException e) {}
		}
	}
	
}
