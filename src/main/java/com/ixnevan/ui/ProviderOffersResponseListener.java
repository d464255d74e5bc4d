/*
 * Handles the offers reply. It posts a status update, prepares the purchase helper with the
 * activity, then turns each entry of ok.packages into a ShopProduct that the activity shows.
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

final class ProviderOffersResponseListener implements TransportCallback {
	final BuyChipSelectCardProviderActivity activity;

	ProviderOffersResponseListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		// This is posted before the empty-list task, and the handler runs them in order, so the
		// no-method text set later stays visible.
		activity.uiHandler.post(new ProviderOffersResultRunnable(this, packet));
		JSONObject ok = packet.getJsonObject("ok");
		ActivityResultHelper.prepare(activity);
		JSONArray ja = ok.getJSONArray("packages");
		ArrayList list = new ArrayList();
		if (ja.length() == 0) {
			activity.uiHandler.post(new ProviderOffersEmptyRunnable(this));
		} else {
			int len = ja.length();
			for (int i = 0; i < len; ++i) {
				JSONObject pack = ja.getJSONObject(i);
				// Each package object is parsed by the ShopProduct constructor itself.
				ShopProduct item = new ShopProduct(pack);
				list.add(item);
				item.category = activity.categoryFor(i);
			}
			activity.showProviderItems(list);
		}
	}

	@Override
	public final void onFailure(String errorBody, int errorCode) {
	}

	@Override
	public final void onTimeout(String errorBody, int errorCode) {
		// The timeout's own code is dropped, and 0 is always passed.
		activity.showMessage(errorBody, 0);
		activity.uiHandler.post(new ProviderOffersHideRunnable(this));
	}
}
