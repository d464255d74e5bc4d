/*
 * Shows the first string of a join reply as a short toast.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class ContactJoinToast implements Runnable {

    final ContactJoinCallback parent;
    final JSONArray array;

    ContactJoinToast(ContactJoinCallback parent, JSONArray array) {
        this.parent = parent;
        this.array = array;
    }

    public final void run() {
        try {
            // The context is reached through the callback chain back to the contact activity. If
            // the array is empty or its first element is not a string, getString throws, and the
            // exception is logged under the BaseActivity tag instead of shown.
            Toast.makeText(parent.parent.parent.activity.getApplicationContext(), array.getString(0), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Logger.logError(BaseActivity.class.getSimpleName(), "Error:" + e.getMessage(), e);
        }
    }
}
