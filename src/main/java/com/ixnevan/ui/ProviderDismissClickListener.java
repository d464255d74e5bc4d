/*
 * Dialog button listener that only dismisses the dialog and leaves the provider activity open,
 * unlike ProviderCloseClickListener.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ProviderDismissClickListener implements DialogInterface.OnClickListener {
	final BuyChipSelectCardProviderActivity activity;

	ProviderDismissClickListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int btn) {
		dialog.dismiss();
	}
}
