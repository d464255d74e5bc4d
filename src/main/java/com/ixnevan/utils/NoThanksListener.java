/*
 * Negative button of the rate-app dialog: it commits the don't-show flag when an editor is
 * present, then dismisses.
 */
package com.ixnevan.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "No thanks" in the rate-app dialog: the dialog is never shown again.
 */
final class NoThanksListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;

	NoThanksListener(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (editor != null) {
			// This is the same key ButtonCallback writes, so either button stops further prompts.
			editor.putBoolean("DONT_SHOW_AGAIN_KEYS", true);
			editor.commit();
		}
		dialog.dismiss();
	}
}
