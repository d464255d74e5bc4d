/*
 * Listener for the loaded phone contacts: a list with entries is copied into an array and sent
 * with InfoRequest.sendProfiles.
 */
package com.ixnevan.ui;

import com.ixnevan.object.ContactRecord;
import com.ixnevan.net.request.InfoRequest;
import com.ixnevan.utils.contacts.ContactsListener;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Sends the phone contacts read by ContactsLoader to the server; the reply reaches the screen
 * through its loginCallback.
 */
final class ContactImportCallback implements ContactsListener {
    final ContactActivity activity;

    ContactImportCallback(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContactsLoaded(ArrayList<ContactRecord> contacts) {
        // A null or empty list sends nothing, so the server never gets an empty request from here.
        if (contacts != null && contacts.size() != 0) {
            try {
                // A JSONException while building the request is dropped, so the import ends with
                // no reply and no message.
                InfoRequest.sendProfiles(activity.loginCallback, contacts.toArray(new ContactRecord[contacts.size()]));
            } catch (JSONException e) {
            }
        }
    }
}
