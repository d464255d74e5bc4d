/*
 * Handles a provider's package reply. It posts a status update, sets the provider's title, builds
 * one ShopProduct of type 5 per row, copies the same shared fields from the reply onto each, and
 * then shows the list.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.ShopProduct;
import com.ixnevan.object.SimpleProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class ProviderPackagesResponseListener implements TransportCallback {
	final int type;
	final SimpleProduct provider;
	final BuyChipSelectCardProviderActivity activity;

	ProviderPackagesResponseListener(BuyChipSelectCardProviderActivity activity, int type, SimpleProduct provider) {
		this.activity = activity;
		this.type = type;
		this.provider = provider;
	}

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		// The reply is ignored only when both the selected tab and this request's type are 0.
		if (activity.selectedTab != 0 || type != 0) {
			activity.uiHandler.post(new ProviderPackagesResultRunnable(this, packet));
			// "ok" holds [title, rows, icon, image, description, enabled, badge]; each row is
			// [long, long, level, text].
			JSONArray result = packet.getJsonArray("ok");
			provider.title = result.getString(0);
			JSONArray items = result.getJSONArray(1);
			ArrayList list = new ArrayList();
			int len = items.length();
			for (int i = 0; i < len; ++i) {
				JSONArray cv = items.getJSONArray(i);
				ShopProduct pack = new ShopProduct(cv.getLong(0),
						cv.getLong(1), cv.getString(3));
				try {
					pack.setLevel(cv.getInt(2));
				} catch (Exception e) {
					e.printStackTrace();
				}
				pack.type = 5;
				list.add(pack);
				pack.category = activity.categoryFor(i);
				pack.iconUrl = result.getString(2);
				pack.imageUrl = result.getString(3);
				pack.description = result.getString(4);
				pack.enabled = result.getBoolean(5);
				// unitLabel repeats the image field taken from index 3.
				pack.unitLabel = pack.imageUrl;
				pack.badge = result.getString(6);
			}
			activity.showProviderItems(list);
		}
	}

	@Override
	public final void onFailure(String errorBody, int errorCode) {
	}

	@Override
	public final void onTimeout(String errorBody, int errorCode) {
		// Timeouts for type 0 are not reported.
		if (type != 0) {
			activity.uiHandler.post(new ProviderPackagesHideRunnable(this));
			activity.showMessage(errorBody, errorCode);
		}
	}
}
