/*
 * Confirm button of a purchase dialog: it closes the dialog, then starts the SMS payment for the
 * package item captured when the listener was built.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.object.ShopProduct;

final class ConfirmPurchaseClickListener implements DialogInterface.OnClickListener {
	final ShopProduct packageItem;
	final BuyChipSelectAmountActivity activity;

	ConfirmPurchaseClickListener(BuyChipSelectAmountActivity activity, ShopProduct packageItem) {
		this.activity = activity;
		this.packageItem = packageItem;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, so it is off screen while sendSmsPayment runs.
		dialog.dismiss();
		activity.sendSmsPayment(packageItem);
	}
}
