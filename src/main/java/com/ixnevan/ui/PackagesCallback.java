/*
 * Loads chip packages for BuyChipSelectAmountActivity from a reply shaped as an object. onResult
 * posts PackagesViewRunnable2 to the UI handler and attaches ActivityResultHelper to the activity.
 * It then builds a ShopProduct from each object in ok.packages and gives each one the chip
 * drawable for its index. The list is passed to showAmountPages.
 */
package com.ixnevan.ui;

import com.ixnevan.billing.ActivityResultHelper;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.ShopProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PackagesCallback implements TransportCallback {
	final BuyChipSelectAmountActivity activity;

	PackagesCallback(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		// This is posted first, so the progress bar is hidden even if the parsing below throws.
		activity.uiHandler.post(new PackagesViewRunnable2(this, packet));
		JSONObject packageObject;
		JSONArray packageList;
		packageObject = packet.getJsonObject("ok");
		ActivityResultHelper.attach(activity);
		packageList = packageObject.getJSONArray("packages");
		ArrayList chipPackages = new ArrayList();
		int nPackages = packageList.length();
		for (int k = 0; k < nPackages; k++) {
			ShopProduct product = new ShopProduct(packageList.getJSONObject(k));
			chipPackages.add(product);
			product.category = activity.getChipDrawable(k);
		}
		activity.showAmountPages(chipPackages);
	}

	@Override
	public final void onFailure(String message, int code) {
	}

	@Override
	public final void onTimeout(String message, int code) {
		// A timeout is always shown with code 0; the transport's own code is dropped.
		activity.showMessage(message, 0);
	}
}
