/*
 * Shows the second string of a reply array as a short toast on the contact activity.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class ToastSecondMessage implements Runnable {

	final JSONArray array;
	final ContactActivity activity;
	
	ToastSecondMessage (ContactActivity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	public final void run() {
        try {
            // An array with fewer than two elements throws here; the exception is caught and
            // logged under this class's name.
            Toast.makeText(activity.getApplicationContext(), array.getString(1), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
	}
}
