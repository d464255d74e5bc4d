/*
 * Runs on the UI thread after a failed check. It shows the server or failure message as a long
 * toast, then dismisses the sending dialog so the form can be used again.
 */
package com.ixnevan.activation;

import android.widget.Toast;

final class ActivationErrorRunnable implements Runnable {
	final String message;
    final ActivationCheckThread checkThread;
    
    ActivationErrorRunnable(ActivationCheckThread thread, String msg) {
    	checkThread = thread;
        message = msg;
    }
    
	public final void run() {
		Toast.makeText(checkThread.activity.getApplicationContext(),
                message.toString(),
                Toast.LENGTH_LONG).show();
		checkThread.activity.progressDialog.dismiss();
	}
}
