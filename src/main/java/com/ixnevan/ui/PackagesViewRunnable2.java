/*
 * Posted to the UI handler by PackagesCallback. The progress bar is always hidden, and the message
 * view shows the load-error string only when the reply contains an "error" key.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.net.callback.ObjectPacket;

final class PackagesViewRunnable2 implements Runnable {
	final PackagesCallback parent;
	final ObjectPacket response;

	PackagesViewRunnable2(PackagesCallback callback, ObjectPacket response) {
		parent = callback;
		this.response = response;
	}

	@Override
	public final void run() {
		parent.activity.progressBar.setVisibility(View.GONE);
		if (response.has("error")) {
			parent.activity.messageView.setVisibility(View.VISIBLE);
			parent.activity.messageView.setText(parent.activity.getString(R.string.buychip_loaderror));
		} else {
			// Hiding the view on success also clears an error message left visible by an earlier
			// load.
			parent.activity.messageView.setVisibility(View.GONE);
		}
	}

}
