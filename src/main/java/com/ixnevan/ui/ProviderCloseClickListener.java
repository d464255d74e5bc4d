/*
 * Dialog button listener that dismisses the dialog and then finishes the provider activity,
 * closing that screen as well.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ProviderCloseClickListener implements DialogInterface.OnClickListener {
	final BuyChipSelectCardProviderActivity activity;

	ProviderCloseClickListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
