/*
 * Handles the server's reply to a content request by storing the reply's "data"."content" array in
 * the ListGameView's gameList. It then posts a ContentResponseRunnable to the owner's handler to
 * render that list. Timeouts and failures are ignored.
 */
package com.ixnevan.customviews.v2;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ContentResponseCallback implements TransportCallback {
	final ListGameView owner;
	
	ContentResponseCallback(ListGameView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(ObjectPacket response) throws JSONException {
		// A reply that comes after the folder was released finds no handler and is dropped.
		if (owner.handler == null) {
			return;
		}
		// A reply without "data" or "content" throws JSONException out of onResult before anything
		// is stored.
		JSONObject jsonObject = response.getJsonObject("data");
		JSONArray jsonArray = jsonObject.getJSONArray("content");
		// The list is stored before the post, so the runnable renders this reply's items.
		owner.gameList = jsonArray;
		owner.handler.post(new ContentResponseRunnable(this));
	}
	
	/**
	 * Nothing in this callback hides the loading view on a timeout or failure.
	 */
	@Override
	public void onTimeout(String transaction, int requestId) {
	}
	
	@Override
	public void onFailure(String message, int requestId) {
		
	}
}
