/*
 * AsyncTask that queries the phone-number table of the contacts provider in doInBackground and
 * then hands the records to the listener in onPostExecute on the UI thread. setListener must be
 * called before the task completes, or the result is dropped.
 */
package com.ixnevan.utils.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.ixnevan.object.ContactRecord;

import java.util.ArrayList;

/**
 * Reads the phone contacts that have a number (one record per number: display name + number)
 * off the UI thread and hands them to the listener.
 */
public class ContactsLoader extends AsyncTask<Void, Void, ArrayList<ContactRecord>> {
	private final ContentResolver resolver;
	private ContactsListener listener;

	public ContactsLoader(ContentResolver resolver) {
		this.resolver = resolver;
	}

	public final void setListener(ContactsListener listener) {
		this.listener = listener;
	}

	@Override
	protected ArrayList<ContactRecord> doInBackground(Void... params) {
		ArrayList<ContactRecord> contacts = new ArrayList<ContactRecord>();
		String[] projection = new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER };
		Cursor cursor = null;
		try {
			// Phone.CONTENT_URI has one row per phone number, so a contact with two numbers yields
			// two records with the same name. A missing READ_CONTACTS permission throws
			// SecurityException, which the catch below turns into an empty list.
			cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Column indices follow the projection order: 0 is the name and 1 is the
					// number.
					String name = cursor.getString(0);
					String number = cursor.getString(1);
					// Rows without a number are skipped, and a missing name becomes "".
					if (number != null && number.length() > 0) {
						contacts.add(new ContactRecord(name == null ? "" : name, number));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Always a non-null list, which may be empty or partial after a failure.
		return contacts;
	}

	@Override
	protected void onPostExecute(ArrayList<ContactRecord> contacts) {
		if (this.listener != null) {
			this.listener.onContactsLoaded(contacts);
		}
	}
}
