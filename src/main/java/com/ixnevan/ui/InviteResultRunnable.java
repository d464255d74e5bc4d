/*
 * Applies a successful invite report reply on the UI thread. The array holds the new invited
 * count, the user's cash and a message, read in that order.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

import org.json.JSONArray;
import org.json.JSONException;

final class InviteResultRunnable implements Runnable {

	final FacebookRequestCallback parent;
	final JSONArray array;
	
	InviteResultRunnable(FacebookRequestCallback parent, JSONArray array) {
		this.parent = parent;
		this.array = array;
	}
	
	public final void run() {
        try {
            // If an element is missing or has the wrong type, every step after it is skipped,
            // including hiding the loading overlay.
            parent.parent.activity.updateInvitedCount(array.getInt(0));
            parent.parent.activity.app.setUserCash(array.getLong(1));
            parent.parent.activity.createNetworkDialog(array.getString(2)).show();
            final RelativeLayout loading = (RelativeLayout) parent.parent.activity.findViewById(R.id.list_loading);
            loading.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
}
