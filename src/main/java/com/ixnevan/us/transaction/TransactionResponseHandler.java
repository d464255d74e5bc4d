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
	}

	@Override
	public final void onResult(ObjectPacket p) throws JSONException {
		adapter.isLoading = false;
		JSONObject details = p.getJsonObject("data");
		JSONArray transactions = details.getJSONArray("content");
		int num = transactions.length();
		if (num > adapter.pageSize) {
			adapter.startLoading();
			num = adapter.pageSize;
		} else {
			adapter.stopLoading();
		}
		for (int i = 0; i < num; i++) {
			JSONObject trans = transactions.getJSONObject(i);
			TransactionItem item = new TransactionItem(trans);
			adapter.items.add(item);
		}
		adapter.nextPage();
		adapter.handler.post(new UpdateListRunnable(this));
	}

	@Override
	public final void onTimeout(String reason, int errorType) {
		adapter.stopLoading();
		adapter.isLoading = false;
	}
}
