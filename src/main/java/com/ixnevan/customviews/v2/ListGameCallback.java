/*
 * Relays the game list request's outcome to ListGameView: a result goes to onGameListResponse, a
 * failure message is shown to the user, and a timeout is ignored.
 */
package com.ixnevan.customviews.v2;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ListGameCallback implements TransportCallback {
	final ListGameView owner;
	
	ListGameCallback(ListGameView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(ObjectPacket response) throws JSONException {
		owner.onGameListResponse(response);
	}
	
	@Override
	public void onTimeout(String transaction, int requestId) {
		
	}
	
	@Override
	public void onFailure(String message, int requestId) {
		owner.showMessage(message);
	}
}
