/*
 * Confirms app exit. It dismisses the dialog and writes false to the "isexitapp" preference with a
 * synchronous commit, so the value is stored before exitApp runs.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	ExitConfirmListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isexitapp", false);
		editor.commit();

		activity.exitApp();
	}
}
