/*
 * Shows the first string of a reply array as a short toast on the contact activity.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class ToastFirstMessage implements Runnable {

	final JSONArray array;
	final ContactActivity activity;
	
	ToastFirstMessage (ContactActivity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	public final void run() {
        try {
            // Any exception, such as one from an empty array, is caught and logged under this
            // class's name rather than shown.
            Toast.makeText(activity.getApplicationContext(), array.getString(0), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
	}
}
