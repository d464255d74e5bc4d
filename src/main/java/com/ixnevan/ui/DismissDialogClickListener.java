/*
 * Dialog button handler for the card form that closes the clicked dialog, whichever button fired
 * it.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final BuyChipFillCardData data;

	DismissDialogClickListener(BuyChipFillCardData data) {
		this.data = data;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
