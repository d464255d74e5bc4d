/*
 * Loads the device contacts off the UI thread and hands them to the SMS money screen.
 * doInBackground queries the contacts that have a phone number, looks up one phone row for each,
 * collects them in a map keyed by number, sorts them by display name and returns them as a Vector.
 * onPostExecute then passes that Vector to showContacts on the UI thread.
 */
package com.ixnevan.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.ixnevan.ui.adapters.Contact;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

final class ContactLoadTask extends AsyncTask {
    final SMSSendReceiveMoneyActivity activity;

    ContactLoadTask(SMSSendReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored; this constructor does the same as the one-argument form.
     */
    ContactLoadTask(SMSSendReceiveMoneyActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Vector itemList = null;
        Vector adapterList = new Vector();

        ContentResolver cr = activity.getContentResolver();
        Cursor cur = null;
        HashMap hashMap = new HashMap();
        HashMap sSearchContact = new HashMap();
        String[] projection = new String[0];

        // The selection keeps only contacts flagged as having a phone number.
        String selection = ContactsContract.Contacts.HAS_PHONE_NUMBER + "='1'";
        cur = cr.query(ContactsContract.Contacts.CONTENT_URI, projection, selection, null, null);
        Logger.logTagged("BaseActivity", "Count contact = " + cur.getCount());

        // When the query returns zero rows, the method skips all work and returns null, so
        // showContacts receives null rather than an empty list.
        if (cur == null || cur.getCount() != 0) {
            while (cur.moveToNext()) {
                Contact contact = new Contact();
                contact.extra = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                contact.name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // A second query for each contact fetches its phone rows by contact id; only the
                // first row is read, so a contact with several numbers appears once, with one
                // number.
                Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contact.extra}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    contact.phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Because the map is keyed by number, two contacts that share a number keep
                    // only the one read last.
                    hashMap.put(contact.phone, contact);
                }
                cursor.close();
            }

            cur.close();

            ArrayList<Contact> sortedNames = new ArrayList<>();
            for (Object s : hashMap.keySet()) {
                String key = s.toString();
                sortedNames.add((Contact) hashMap.get(key));
                // Keyed by name, so two contacts with the same display name keep one Contact
                // here; the list itself holds every contact.
                sSearchContact.put(((Contact) hashMap.get(key)).name, hashMap.get(key));
            }

            Collections.sort(sortedNames, new Comparator<Contact>() {
                @Override
                public int compare(Contact a, Contact b) {
                    // String.compareTo orders by character code, so uppercase names come before
                    // lowercase ones, for example "Zoe" before "adam".
                    return a.name.compareTo(b.name);
                }
            });
            adapterList.addAll(sortedNames);

            itemList = adapterList;
        }

        return itemList;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Vector itemList = (Vector) result;
        activity.showContacts(itemList);
    }
}
