/*
 * Handles the server reply for a provider's card amounts. It posts a status update to the UI
 * handler, fills in the provider's title and enabled flag, builds one ShopProduct per row and
 * hands the list to the activity. On a timeout it posts a hide task and shows the error message,
 * and failures are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.ShopProduct;
import com.ixnevan.object.SimpleProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class ProviderCardsResponseListener implements TransportCallback {
	final int type;
	final SimpleProduct provider;
	final BuyChipSelectCardProviderActivity activity;

	ProviderCardsResponseListener(BuyChipSelectCardProviderActivity activity, int type, SimpleProduct provider) {
		this.activity = activity;
		this.type = type;
		this.provider = provider;
	}

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		// The reply is skipped only when both the selected tab and this request's type are 0.
		if (activity.selectedTab != 0 || type != 0) {
			// This is posted before parsing, so the status view still updates if a later JSON read
			// throws.
			activity.uiHandler.post(new ProviderCardsResultRunnable(this, packet));
			// "ok" holds [name, enabled, rows, unit label]. Each row holds [long, long, level,
			// optional long, text], and the text sits at 4 even when index 3 is null.
			provider.title = packet.getJsonArray("ok").getString(0);
			provider.enabled = packet.getJsonArray("ok").getBoolean(1);
			JSONArray ja = packet.getJsonArray("ok").getJSONArray(2);
			ArrayList list = new ArrayList();
			int len = ja.length();
			for (int i = 0; i < len; ++i) {
				JSONArray cv = ja.getJSONArray(i);
				ShopProduct prod = null;
				if (!cv.isNull(3))
					prod = new ShopProduct(cv.getLong(0),
							cv.getLong(1), cv.getLong(3), cv.getString(4));
				else
					prod = new ShopProduct(cv.getLong(0),
							cv.getLong(1), cv.getString(4));
				// A bad level is printed, and the product is still added with whatever level it
				// already had.
				try {
					prod.setLevel(cv.getInt(2));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Every row becomes type 1, and all rows share the unit label taken from the
				// fourth element of "ok".
				prod.type = 1;
				list.add(prod);
				// The category comes from the row's position; for example, the first row gets
				// categoryFor(0).
				prod.category = activity.categoryFor(i);
				prod.unitLabel = packet.getJsonArray("ok").getString(3);
			}
			activity.showProviderItems(list);
		}
	}

	@Override
	public final void onFailure(String errorBody, int errorCode) {
	}

	@Override
	public final void onTimeout(String errorBody, int errorCode) {
		// Timeouts for type 0 show nothing.
		if (type != 0) {
			activity.uiHandler.post(new ProviderCardsHideRunnable(this));
			activity.showMessage(errorBody, errorCode);
		}
	}
}
