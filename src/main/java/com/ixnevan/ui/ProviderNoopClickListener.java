/*
 * Dialog button listener for the provider activity with an empty click body, so the click runs no
 * code here.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ProviderNoopClickListener implements DialogInterface.OnClickListener {
	final BuyChipSelectCardProviderActivity activity;

	ProviderNoopClickListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
