/*
 * Positive button of the rate-app dialog. It records in the preferences that the dialog must not
 * show again, then tries to open the app's store page, and dismisses the dialog either way.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * "Rate now" in the rate-app dialog: opens the app's store page and stops further prompts.
 */
final class ButtonCallback implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;
	final Context context;

	ButtonCallback(SharedPreferences.Editor editor, Context context) {
		this.editor = editor;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (editor != null) {
			// The flag is committed before the store launch, so a failed launch still stops later
			// prompts; a null editor skips it.
			editor.putBoolean("DONT_SHOW_AGAIN_KEYS", true);
			editor.commit();
		}
		try {
			// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. Without a store
			// app, startActivity throws ActivityNotFoundException, which is printed and swallowed.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
