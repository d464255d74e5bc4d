/*
 * Runs on the UI thread after a successful check. It dismisses the sending dialog and sets the
 * activated flag in preferences once more.
 */
package com.ixnevan.activation;

final class ActivationSuccessRunnable implements Runnable {
	final ActivationCheckThread checkThread;
	
    ActivationSuccessRunnable(ActivationCheckThread thread) {
    	checkThread = thread;
    }
    
	public final void run() {
		checkThread.activity.progressDialog.dismiss();
		ActivationUtils.markActivated(checkThread.activity.getApplicationContext());
	}
}
