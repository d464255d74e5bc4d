// Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric
// lacks: the phone's contacts kept in memory, answering the two queries the app makes, the contacts
// (_id, display_name, has_phone_number) and a contact's phone numbers (contact_id = ?). Read-only for
// the app; add() is the phone's own address book. It does not rebuild the contacts database.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ContactsStandIn extends ContentProvider {
	private final List<String[]> contacts = new ArrayList<String[]>();

	/** Adds a contact with one phone number. */
	public synchronized void add(String name, String phone) {
		contacts.add(new String[] { String.valueOf(contacts.size() + 1), name, phone });
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		boolean phones = uri.getPath().startsWith("/data/phones");
		MatrixCursor cursor = new MatrixCursor(phones ? new String[] { "contact_id", "data1" }
				: new String[] { "_id", "display_name", "has_phone_number" });
		for (String[] c : contacts) {
			if (!phones) {
				cursor.addRow(new Object[] { c[0], c[1], 1 });
			} else if (args == null || args.length == 0 || args[0].equals(c[0])) {
				cursor.addRow(new Object[] { c[0], c[2] });
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		throw new UnsupportedOperationException("read-only");
	}
}
