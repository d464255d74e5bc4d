/*
 * Routes clicks from the activation screen's two buttons. Cancel returns to the loading screen;
 * activate shows the sending dialog and starts a background check thread.
 */
package com.ixnevan.activation;

import android.view.View;

import com.ixnevan.utils.Logger;

final class ActivateClickListener implements View.OnClickListener {
	final ActivationActivity activity;
	
	ActivateClickListener(ActivationActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		if (v == activity.cancelButton) {
			activity.gotoLoginHome();
        }
		else if(v == activity.activateButton) {
			Logger.logDebug("ActivationActivity","btActivate onclicked");
			
			activity.progressDialog.show();
			new ActivationCheckThread(activity).start();
		}
	}
}
