/*
 * Posted when an invite report times out. It shows the message in the activity's network dialog,
 * then hides the invite loading overlay.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

final class InviteFailureRunnable implements Runnable {
	
	final FacebookRequestCallback parent;
	final String text;
	
	InviteFailureRunnable(FacebookRequestCallback parent, String text) {
		this.parent = parent;
		this.text = text;
	}
	
	public final void run() {
        parent.parent.activity.createNetworkDialog(text).show();
    	((RelativeLayout) parent.parent.activity.findViewById(R.id.list_loading)).setVisibility(View.GONE);
	}
}
