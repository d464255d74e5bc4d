/*
 * Acts on a tapped provider grid entry. A ShopProduct, while the selected method has value 1,
 * opens the card form. A SimpleProduct becomes the selected method and, by its value, opens the
 * free chip list, the amount screen, a web dialog or a quantity request.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.Display;
import android.webkit.CookieManager;

import com.ixnevan.customviews.ChipGridListener;
import com.ixnevan.object.ChipEntry;
import com.ixnevan.object.ShopProduct;
import com.ixnevan.object.SimpleProduct;
import com.ixnevan.utils.Logger;

final class ProviderItemSelectListener implements ChipGridListener {
	final BuyChipSelectCardProviderActivity activity;

	ProviderItemSelectListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(ChipEntry entry) {
		// A card amount of the selected method opens the card form.
		if (entry instanceof ShopProduct && activity.selectedMethod.value == 1) {
			Intent intent = new Intent(activity.getApplicationContext(), BuyChipFillCardData.class);
			intent.putExtra("com.ixnevan.buychipfillcarddata.supplierdata", activity.selectedMethod);
			activity.startActivityForResult(intent, 0);
		}
		// Otherwise only SimpleProduct entries act. The entry is stored as the selected method
		// before any branch runs.
		if (entry instanceof SimpleProduct) {
			// The entry is assigned first, so a later ShopProduct tap sees this method in the card
			// check. Values not matched below request a quantity with pageIndex + 1; for example,
			// page 0 asks for 1.
			SimpleProduct product = (SimpleProduct) (activity.selectedMethod = (SimpleProduct) entry);
			if (product.value == -1)
				activity.openFreeChipsList(product);
			else if (product.value == 0
					|| product.value == 2) {
				Intent intent = new Intent(activity.getApplicationContext(),
						BuyChipSelectAmountActivity.class);
				// Values 0 and 2 both open the amount screen and pass the product under the same
				// extra key the card form uses.
				intent.putExtra("com.ixnevan.buychipfillcarddata.supplierdata", product);
				activity.startActivityForResult(intent, 0);
			} else if (product.value == 4) {
				// type 4 opens the provider's page in a full-screen web dialog
				Display display = activity.getWindowManager().getDefaultDisplay();
				Logger.logTagged("BaseActivity",
						product.token + "userid=" + activity.app.getUserProfile().message);
				WebDialog dialog = new WebDialog(activity,
						product.token, display.getWidth(), display.getHeight());
				dialog.showTitleBar();
				dialog.enableInternalLinks();
				// The dialog is stored in the activity's reconnectDialog field before it is shown.
				activity.reconnectDialog = dialog;
				dialog.show();
				// Cookie acceptance is enabled only after the dialog is already showing.
				CookieManager.getInstance().setAcceptCookie(true);
			} else
				activity.requestPurchaseQuantity(product, activity.pageIndex + 1);
		}
	}
}
