/*
 * Dismisses the rate-app dialog without writing any preference, so the don't-show flag stays unset
 * and the dialog can appear again.
 */
package com.ixnevan.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "Remind me later" in the rate-app dialog: closes it; the login counter keeps counting.
 */
final class RemindLaterListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;

	RemindLaterListener(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
