/*
 * UI task after a package reply. It clears the loading state and hides the progress bar, then
 * shows the load-error text if the reply has an "error" key; otherwise it hides the message view.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.net.callback.ObjectPacket;

final class ProviderPackagesResultRunnable implements Runnable {
	final ObjectPacket response;
	final ProviderPackagesResponseListener parent;

	ProviderPackagesResultRunnable(ProviderPackagesResponseListener parent, ObjectPacket response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public final void run() {
		parent.activity.resetLoadingState();
		parent.activity.progressBar.setVisibility(View.GONE);
		if (response.has("error")) {
			parent.activity.messageView.setVisibility(View.VISIBLE);
			parent.activity.messageView.setText(parent.activity.getString(R.string.buychip_loaderror));
		} else
			parent.activity.messageView.setVisibility(View.GONE);
	}
}
