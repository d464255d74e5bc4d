/*
 * Shows a rate-this-app dialog on certain calls, counting the calls in the apprater shared
 * preferences unless AppConfig disables rating or the don't-show-again flag is set.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.AvatarDialogBuilder;

public final class RateAppHelper {
	static int callCount = 0;

	public static void promptRateApp(final Context context) {
		if (AppConfig.rateAppEnabled) {
			final SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
			final boolean dontShowAgain = prefs.getBoolean("DONT_SHOW_AGAIN_KEYS", false);
			if (!dontShowAgain) {
				callCount = prefs.getInt("COUNT_LOGIN_KEYS", 0);
				final SharedPreferences.Editor editor = prefs.edit();
				// The count is checked before it is incremented, so the dialog appears on the
				// 11th, 31st and 61st call.
				if (callCount == 10 || callCount == 30 || callCount == 60) {
					final AvatarDialogBuilder builder = new AvatarDialogBuilder(context);
					builder.setRateAppMessage();
					builder.setNonCancelable();
					builder.addGreenButton(R.string.dialog_rateapp_accept, new ButtonCallback(editor, context));
					builder.addGreenButton(R.string.dialog_rateapp_remindmelater, new RemindLaterListener(editor));
					builder.addNoThanksButton(new NoThanksListener(editor));
					builder.build().show();
				}
				// Every call that passes the flag check increments and commits the count, whether
				// or not the dialog was shown.
				editor.putInt("COUNT_LOGIN_KEYS", ++callCount);
				editor.commit();
			}
		}
	}
}
