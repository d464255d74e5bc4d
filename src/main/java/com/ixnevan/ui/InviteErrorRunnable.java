/*
 * Posted when an invite report fails. It hides the invite loading overlay, then shows the failure
 * text in a network dialog built by the activity.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

final class InviteErrorRunnable implements Runnable {
	
	final FacebookRequestCallback parent;
	final String text;
	
	InviteErrorRunnable(FacebookRequestCallback parent, String text) {
		this.parent = parent;
		this.text = text;
	}
	
	public final void run() {
    	((RelativeLayout) parent.parent.activity.findViewById(R.id.list_loading)).setVisibility(View.GONE);
        parent.parent.activity.createNetworkDialog(text).show();
	}
}
