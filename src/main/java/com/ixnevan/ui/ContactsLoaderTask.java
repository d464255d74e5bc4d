/*
 * Runs in the background to read every contact flagged as having a phone number and take the first
 * phone row of each. It then hands SMSSendActivity a Vector of Contact objects sorted by name and
 * then by phone. All cursor work happens in doInBackground, off the UI thread. onPostExecute
 * delivers the result back on the UI thread.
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
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

final class ContactsLoaderTask extends AsyncTask
{

    final SMSSendActivity activity;

    ContactsLoaderTask(SMSSendActivity smssendactivity)
    {
        activity = smssendactivity;
    }

    /**
     * Extra overload whose byte argument is ignored; it only delegates to the one-argument
     * constructor.
     */
    ContactsLoaderTask(SMSSendActivity smssendactivity, byte byte0)
    {
        this(smssendactivity);
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        Vector vector = null;
        Vector vector1 = new Vector();
        ContentResolver contentresolver = activity.getContentResolver();
        // hashmap is keyed by phone, so two contacts with the same first phone collapse into the
        // last one read; hashmap1 maps each sort key back to its Contact.
        HashMap hashmap = new HashMap();
        HashMap hashmap1 = new HashMap();
        String as[] = new String[0];
        Cursor cursor = contentresolver.query(ContactsContract.Contacts.CONTENT_URI, as, "has_phone_number='1'", null, null);
        Logger.logTagged("BaseActivity", (new StringBuilder("Count contact = ")).append(cursor.getCount()).toString());
        // When the query returns zero rows this block is skipped and the method returns null,
        // which is what showContacts then receives.
        if(cursor == null || cursor.getCount() != 0)
        {
            while(cursor.moveToNext())
            {
                Contact contact = new Contact();
                contact.extra = cursor.getString(cursor.getColumnIndex("_id"));
                contact.name = cursor.getString(cursor.getColumnIndex("display_name"));
                Cursor cursor1 = contentresolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[] {
                    contact.extra
                }, null);
                if(cursor1 != null && cursor1.getCount() > 0)
                {
                    // Only the first phone row (column data1) of each contact is kept; contacts
                    // with no phone row never enter the map.
                    cursor1.moveToFirst();
                    contact.phone = cursor1.getString(cursor1.getColumnIndex("data1"));
                    hashmap.put(contact.phone, contact);
                }
                cursor1.close();
            }
            cursor.close();
            ArrayList arraylist = new ArrayList();
            for(String s : (Set<String>)hashmap.keySet())
            {
                // The key joins name and phone with a NUL character, which sorts below any
                // printable character. Equal names therefore order by phone, and a name sorts
                // before a longer name it prefixes, e.g. "Ann\0555" < "Ann\0777" < "Anna\0111".
                arraylist.add(((Contact)hashmap.get(s)).name + '\0' + s);
                hashmap1.put(((Contact)hashmap.get(s)).name + '\0' + s, hashmap.get(s));
            }

            Collections.sort(arraylist);
            for(String s1 : (ArrayList<String>)arraylist)
            {
                vector1.add(hashmap1.get(s1));
            }
            vector = vector1;
        }
        return vector;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Vector vector = (Vector)obj;
        activity.showContacts(vector);
    }
}
