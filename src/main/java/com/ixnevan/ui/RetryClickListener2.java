/*
 * Retry button of the connection error dialog. It dismisses the dialog, starts LoadingActivity
 * with the reconnect extra set to true, and finishes the login activity.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class RetryClickListener2 implements DialogInterface.OnClickListener {
	final ConnectionErrorRunnable parent;

	RetryClickListener2(ConnectionErrorRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		final Intent intent = new Intent(parent.activity.getApplicationContext(), LoadingActivity.class);

		intent.putExtra("com.ixnevan.loadingActiviy.reconnect", true);
		parent.activity.startActivity(intent);
		parent.activity.finish();
	}
}
