/*
 * Runs on the UI thread to show a dialog for the number and SMS text returned by the distributor
 * check. Accepting hands both values to ConfirmPayListener; cancelling exits the app through
 * ExitAppDialogListener.
 */
package com.ixnevan.activation;

import android.app.Activity;
import android.app.Dialog;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

final class ShowResultRunnable implements Runnable {
	final String number;
    final String content;
    final Activity activity;
    
	ShowResultRunnable(Activity theActivity, String s, String s1) {
		activity = theActivity;
        number = s;
        content = s1;
	}
	
	public final void run() {
		final CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        final Dialog confirmDialog;
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setNotCancelable();
        
        
        builder.setMessage("mwork_confirm_pay_to_resiteration, number");
        builder.setPositiveButton(activity.getString(R.string.general_accept), 
        		new ConfirmPayListener(number, content, activity));
        builder.setNegativeButton(activity.getString(R.string.general_cancel),
        		new ExitAppDialogListener(activity));
        
        confirmDialog = builder.createLinearDialog();
        confirmDialog.show();
	}
}
