/*
 * Dialog handler that returns to the home screen: VipHomeActivity when AppConfig.isSubVip is set,
 * otherwise HomeActivity. It recomputes HomeActivity.loggedIn from the saved account type, then
 * starts the screen with flags that reuse an existing instance.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.dewakartu.indo.R;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.vip.VipHomeActivity;

final class GoHomeDialogClickListener implements DialogInterface.OnClickListener {
	final BuyChipFillCardData data;

	GoHomeDialogClickListener(BuyChipFillCardData data) {
		this.data = data;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent;
		if (AppConfig.isSubVip) intent = new Intent(data.getApplicationContext(), VipHomeActivity.class);
		else intent = new Intent(data.getApplicationContext(), HomeActivity.class);
		// A saved account type of "demo" makes loggedIn false; any other value, or no saved value
		// at all, makes it true.
		HomeActivity.loggedIn = !PreferenceManager.getDefaultSharedPreferences(data.getApplicationContext()).getString(data.getString(R.string.pref_saved_acc_type), "").equals("demo");
		// LOGIN_AS_GUEST is the inverse of loggedIn, so a demo account arrives as a guest.
		intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
		// CLEAR_TOP together with SINGLE_TOP removes the activities above an existing home
		// instance and delivers the intent to it instead of creating another.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		data.startActivity(intent);
	}
}
