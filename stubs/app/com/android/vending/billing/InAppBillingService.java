// Stand-in for the Play Store's in-app billing service (com.android.vending.billing.IInAppBillingService,
// version 3): the binder that a bind to "com.android.vending.billing.InAppBillingService.BIND" gets
// (AppRun hands it to Robolectric's bindService). It takes no payment: every item is unpaid and a buy
// request is answered "user canceled", unless a test's own call, pay(sku), set a purchase for it. Then
// the buy request gets a buy intent, result() is what the purchase screen returns, and the purchase
// stays owned until it is consumed. It does not rebuild Google Play.
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppBillingService extends Binder {
	public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
	private final Context context;
	private final Set<String> paid = new HashSet<String>();
	/** Owned purchases by token (purchase data JSON). */
	private final Map<String, String> owned = new LinkedHashMap<String, String>();
	private String pending;

	public InAppBillingService(Context context) {
		this.context = context;
	}

	/** A test's own call: the next buy of sku is paid. */
	public synchronized void pay(String sku) {
		paid.add(sku);
	}

	public synchronized boolean isOwned(String sku) {
		for (String data : owned.values()) {
			if (data.contains("\"" + sku + "\"")) {
				return true;
			}
		}
		return false;
	}

	/** What the purchase screen returns for the last buy intent: the purchase when one was paid. */
	public synchronized Intent result() {
		Intent data = new Intent().putExtra("RESPONSE_CODE", pending == null ? 1 : 0);
		if (pending != null) {
			data.putExtra("INAPP_PURCHASE_DATA", pending).putExtra("INAPP_DATA_SIGNATURE", "stand-in");
		}
		pending = null;
		return data;
	}

	/** The purchase screen's result code; read it before result(). */
	public synchronized int resultCode() {
		return pending == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
	}

	@Override
	protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		data.enforceInterface(DESCRIPTOR);
		int apiVersion = data.readInt();
		String packageName = data.readString();
		Bundle bundle = new Bundle();
		reply.writeNoException();
		switch (code - FIRST_CALL_TRANSACTION) {
		case 0: // isBillingSupported(apiVersion, packageName, type)
			// Only the "inapp" type is reported as supported here. Play answers 0 for "subs" as
			// well where subscriptions are available.
			reply.writeInt(apiVersion >= 3 && "inapp".equals(data.readString()) ? 0 : 3);
			return true;
		case 1: // getSkuDetails: no prices are served
			bundle.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
			break;
		case 2: { // getBuyIntent(apiVersion, packageName, sku, type, payload)
			String sku = data.readString();
			if (!paid.remove(sku)) {
				bundle.putInt("RESPONSE_CODE", 1);
				break;
			}
			String token = "token-" + (owned.size() + 1) + "-" + sku;
			try {
				// This purchase data lacks the orderId, purchaseTime and developerPayload fields
				// that Play's purchase JSON carries. The payload argument is never read.
				pending = new JSONObject().put("packageName", packageName).put("productId", sku)
						.put("purchaseToken", token).put("purchaseState", 0).toString();
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			owned.put(token, pending);
			bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
					new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
			break;
		}
		case 3: // getPurchases
			// The type and continuation token are never read: every owned purchase comes back in
			// one call, without the SKU list that Play also returns.
			bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(owned.values()));
			ArrayList<String> signatures = new ArrayList<String>();
			for (int i = 0; i < owned.size(); i++) {
				signatures.add("stand-in");
			}
			bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
			break;
		case 4: // consumePurchase(apiVersion, packageName, token)
			reply.writeInt(owned.remove(data.readString()) != null ? 0 : 8);
			return true;
		default:
			return false;
		}
		bundle.putInt("RESPONSE_CODE", bundle.getInt("RESPONSE_CODE", 0));
		reply.writeInt(1);
		bundle.writeToParcel(reply, 0);
		return true;
	}
}
