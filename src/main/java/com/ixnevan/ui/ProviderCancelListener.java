/*
 * When the dialog is cancelled, for example with the back key, it dismisses the dialog and then
 * finishes the provider activity.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ProviderCancelListener implements DialogInterface.OnCancelListener {
	final BuyChipSelectCardProviderActivity activity;

	ProviderCancelListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.finish();
	}
}
