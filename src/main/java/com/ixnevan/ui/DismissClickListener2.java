package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler for BuyChipSelectAmountActivity that only dismisses the dialog it was
 * clicked in, whichever button was pressed.
 */
final class DismissClickListener2 implements DialogInterface.OnClickListener {
	final BuyChipSelectAmountActivity activity;

	DismissClickListener2(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
