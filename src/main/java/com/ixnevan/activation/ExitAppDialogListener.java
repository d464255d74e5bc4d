/*
 * Handles the cancel choice of the distributor result dialog by leaving the app. It opens the home
 * screen as a new task, frees the server connection, clears pending bitmap loads, blanks the
 * session id, clears the logged-in flag and finishes the activity.
 */
package com.ixnevan.activation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixnevan.net.ServerTransport;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppConfig;

final class ExitAppDialogListener implements DialogInterface.OnClickListener {
	final Activity activity;
	
    ExitAppDialogListener(Activity theActivity) {
    	activity = theActivity;
	}
    
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        (ServerTransport.getInstance()).freeConnection();
        (BitmapLoader.getInstance()).clearPending();
        ((MyApplication) activity.getApplication()).setSessionId("");
        AppConfig.isLoggedIn = false;
        activity.finish();
	}
}
