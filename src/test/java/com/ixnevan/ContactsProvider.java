/*
 * Serves a test's contacts through Robolectric under the ContactsContract authority: install
 * stores the rows and registers the provider, and query turns them into a MatrixCursor with the
 * columns asked for. Inserts, updates and deletes change nothing.
 */
package com.ixnevan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;


import org.robolectric.Robolectric;

/** The phone's contacts for a test: rows of [id, name, number], the contacts and their phones. */
public final class ContactsProvider extends ContentProvider {
    /**
     * Static so that install and the instance Robolectric creates see the same rows; each row is
     * [id, name, number].
     */
    static String[][] rows = {};

    /** Registers the provider with these rows, as the phone's contacts app would hold them. */
    static void install(String[]... contacts) {
        // Set before registering, so the new provider answers with these rows.
        rows = contacts;
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (projection == null || projection.length == 0) { // a provider answers every column
            projection = new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.CommonDataKinds.Phone.NUMBER };
        }
        // The cursor's columns follow the projection's order.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : rows) {
            // Only args[0] is used, matched against the row's id: args of {"2"} return just the
            // contact with id "2".
            if (args != null && !row[0].equals(args[0])) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                // HAS_PHONE_NUMBER is always "1"; any other column, such as _ID or a contact id,
                // gets the row's id.
                values[i] = column.equals(ContactsContract.Contacts.DISPLAY_NAME) ? row[1]
                        : column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[2]
                        : column.equals(ContactsContract.Contacts.HAS_PHONE_NUMBER) ? "1" : row[0];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
