/*
 * Routes a chosen chip amount by the activity's supplier value: an SMS payment, the card form, or
 * an in-app purchase request that takes a PurchaseResponseListener as its callback.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.billing.ActivityResultHelper;
import com.ixnevan.customviews.ChipGridListener;
import com.ixnevan.object.ChipEntry;
import com.ixnevan.object.ShopProduct;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;

final class AmountSelectListener implements ChipGridListener {
	final BuyChipSelectAmountActivity activity;

	AmountSelectListener(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(ChipEntry entry) {
		// With no supplier set, a selection does nothing; supplier values other than 0, 1 and 2
		// also pass through the switch with no action.
		if (null != activity.supplierData) {
			switch (activity.supplierData.value) {
			case 0:
				// Entries reaching cases 0 and 2 must be ShopProduct instances, or the cast
				// throws.
				if (AppConfig.billingEnabled || AppConfig.directPurchase)
					activity.showSmsConfirmDialog((ShopProduct) entry);
				else
					activity.sendSmsPayment((ShopProduct) entry);

				break;
			case 1:
				// The card form receives the supplier rather than the chosen entry, and its result
				// returns with request code 0.
				Intent cardDataIntent = new Intent(activity.getApplicationContext(), BuyChipFillCardData.class);
				cardDataIntent.putExtra("com.ixnevan.buychipfillcarddata.supplierdata", activity.supplierData);
				activity.startActivityForResult(cardDataIntent, 0);
				break;
			case 2:
				if (AppConfig.purchaseEnabled) {
					String requestBody = ((ShopProduct) entry).productId;
					Logger.logTagged("requestPurchase", requestBody);
					ActivityResultHelper.requestPurchase(
							new PurchaseResponseListener(this), requestBody);
				} else {
					activity.runOnUiThread(new ComingSoonShortToast(this));
				}
			}
		}
	}
}
