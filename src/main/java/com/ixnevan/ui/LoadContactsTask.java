/*
 * Reads the device contacts that have a phone number in the background and hands them back to the
 * friend list activity. doInBackground queries the contacts provider for id, display name and
 * phone flag and turns each row into a TextInfoRecord. onPostExecute then passes the Vector to
 * onContactsLoaded on the UI thread.
 */
package com.ixnevan.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.util.Vector;

import com.ixnevan.games.data.TextInfoRecord;
import com.ixnevan.utils.Logger;

final class LoadContactsTask extends AsyncTask {
	
	final FriendListActivity activity;
	
	LoadContactsTask(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	/**
	 * The byte argument is not used. This constructor just delegates to the one-argument form.
	 */
	LoadContactsTask(FriendListActivity activityObj, byte ignored) {
		this(activityObj);
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		Vector<TextInfoRecord> records = new Vector<TextInfoRecord>();
		Vector<TextInfoRecord> retVal = null;
		ContentResolver cr = activity.getContentResolver();
		String[] projection = new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER };
		// Only rows whose HAS_PHONE_NUMBER column equals 1 match, so contacts without a number
		// never reach the list.
		String selection = ContactsContract.Contacts.HAS_PHONE_NUMBER + "='1'";
		Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, projection, selection, null, null);
		// Zero rows, or no contacts provider (a null cursor), give null, not an empty list, so
		// onContactsLoaded receives null in that case.
		if (cursor == null || cursor.getCount() == 0) {} else {
			Logger.logDebug("BaseActivity", "Number contact: " + cursor.getCount());
			TextInfoRecord record;
			while (cursor.moveToNext()) {
				record = new TextInfoRecord();
				// The contact id is stored in footer and the display name in message. No phone
				// numbers are read in this query.
				record.footer = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				record.message = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				records.add(record);
			}
			cursor.close();
			retVal = records;
		}
		return retVal;
	}
	
	@Override
	protected final void onPostExecute(Object retVal) {
		// The result of doInBackground is cast back to a Vector of TextInfoRecord without a type
		// check.
		Vector<TextInfoRecord> list = (Vector<TextInfoRecord>) retVal;
		activity.onContactsLoaded(list);
	}
	
}
