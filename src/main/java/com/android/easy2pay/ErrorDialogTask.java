/*
 * Shows an alert with the given message that cannot be dismissed by back or outside touch; its
 * single OK button label comes from Messages.okLabels indexed by the owner's langId.
 */
package com.android.easy2pay;

import android.app.AlertDialog;

final class ErrorDialogTask implements Runnable
{	final CancelCallback owner;
	private final String message;
	
	ErrorDialogTask(CancelCallback mainActivity, String msg)
	{	owner = mainActivity;// constructor
		this.message = msg;
	}
	
	@Override
	public final void run()
	{	AlertDialog.Builder b = new AlertDialog.Builder(owner.context);
		b.setCancelable(false);
		b.setMessage(message).setPositiveButton(Messages.okLabels[owner.langId], null)
		.show();
	}
}
