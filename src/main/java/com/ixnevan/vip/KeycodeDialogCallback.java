/*
 * Receives the keycode dialog's result: on confirm the keycode is saved under PREF_UDT_KEYCODE and
 * login is retried; on cancel the activity's back action runs.
 */
package com.ixnevan.vip;

import android.content.SharedPreferences;

import com.ixnevan.vip.customviews.ConfirmCallback;

final class KeycodeDialogCallback implements ConfirmCallback {

	final PromotionTextRunnable parent;

	KeycodeDialogCallback(PromotionTextRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onConfirmed(boolean ok, String keycode) {
		if (ok) {
			SharedPreferences.Editor editor = parent.activity.preferences.edit();
			editor.putString("PREF_UDT_KEYCODE", keycode);
			// The value is committed before autoLogin starts the retry.
			editor.commit();

			// retry
			parent.activity.autoLogin();
		} else {
			parent.activity.onBackPressed();
		}
	}

}
