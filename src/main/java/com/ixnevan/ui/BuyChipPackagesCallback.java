/*
 * Parses the chip package list for BuyChipSelectAmountActivity. onResult first posts
 * PackagesViewRunnable to the UI handler. It then copies the title and enabled flag from "ok"[0]
 * and "ok"[1] into the activity's supplier data. Each row of "ok"[2] becomes a ShopProduct, and
 * the finished list goes to showAmountPages.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.ShopProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class BuyChipPackagesCallback implements TransportCallback {
	final BuyChipSelectAmountActivity activity;

	BuyChipPackagesCallback(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		// This is posted before any parsing, so the progress bar is still updated if a later get
		// throws JSONException.
		activity.uiHandler.post(new PackagesViewRunnable(this, packet));
		activity.supplierData.title = packet.getJsonArray("ok").getString(0);
		activity.supplierData.enabled = packet.getJsonArray("ok").getBoolean(1);
		JSONArray packageList = packet.getJsonArray("ok").getJSONArray(2);
		ArrayList chipPackages = new ArrayList();
		int nPackages = packageList.length();
		for (int k = 0; k < nPackages; k++) {
			JSONArray row = packageList.getJSONArray(k);
			ShopProduct product;
			// When index 3 is non-null it is read as a long; the text is at index 4 either way.
			if (!row.isNull(3)) product = new ShopProduct(row.getLong(0), row.getLong(1), row.getLong(3), row.getString(4));
			else product = new ShopProduct(row.getLong(0), row.getLong(1), row.getString(4));
			// If the level at index 2 is missing or not an int, the error is logged and the
			// product is still added, without a level set.
			try {
				product.setLevel(row.getInt(2));
			} catch (JSONException localJSONException) {
				localJSONException.printStackTrace();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
			// Every package built here gets type 1 before it is added.
			product.type = 1;
			chipPackages.add(product);
			// The drawable comes from the row index, so row 0 gets getChipDrawable(0), row 1 gets
			// getChipDrawable(1), and so on.
			product.category = activity.getChipDrawable(k);
		}
		activity.showAmountPages(chipPackages);
	}

	@Override
	public final void onFailure(String message, int code) {
	}

	@Override
	public final void onTimeout(String message, int code) {
		activity.showMessage(message, code);
	}
}
