/*
 * Dialog button listener with an empty click body, so pressing the button runs no code of its own.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class AmountNoopClickListener implements DialogInterface.OnClickListener {
	final BuyChipSelectAmountActivity activity;

	AmountNoopClickListener(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
