/*
 * Handles the reply to one transaction page request for the adapter it was created with. Results
 * are parsed into TransactionItems and posted to the UI thread as a whole page. Failures and
 * timeouts end loading only if this handler is still the adapter's pending one.
 */
package com.ixnevan.us.transaction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class TransactionResponseHandler implements TransportCallback {
	final TransactionAdapter adapter;

	TransactionResponseHandler(TransactionAdapter transactionAdapter) {
		adapter = transactionAdapter;
	}

	@Override
	public final void onFailure(String reason, int errorType) {
		// a failure ends the loading as a timeout does
		onTimeout(reason, errorType);
	}

	@Override
	public final void onResult(ObjectPacket p) throws JSONException {
		// A missing data object or content array throws JSONException, and no page is posted.
		JSONObject details = p.getJsonObject("data");
		JSONArray transactions = details.getJSONArray("content");
		java.util.List<TransactionItem> page = new java.util.ArrayList<TransactionItem>();
		for (int i = 0; i < transactions.length(); i++) {
			JSONObject trans = transactions.getJSONObject(i);
			page.add(new TransactionItem(trans));
		}
		// the list and its loading row change on the UI thread only
		adapter.handler.post(new UpdateListRunnable(this, page));
	}

	@Override
	public final void onTimeout(String reason, int errorType) {
		if (adapter.pending == this) {
			adapter.stopLoading();
			adapter.isLoading = false;
		}
	}
}
