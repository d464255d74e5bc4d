/*
 * Callback that receives the phone contacts once a ContactsLoader finishes; it is called from the
 * loader's onPostExecute.
 */
package com.ixnevan.utils.contacts;

import com.ixnevan.object.ContactRecord;

import java.util.ArrayList;

/**
 * Receives the phone contacts read by a ContactsLoader, on the UI thread.
 */
public interface ContactsListener {
	void onContactsLoaded(ArrayList<ContactRecord> contacts);
}
