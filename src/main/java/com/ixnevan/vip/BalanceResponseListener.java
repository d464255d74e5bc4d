/*
 * Handles the balance reply by reading element 0 of the "ok" array as a long and passing it to the
 * activity's updateCash; failures and timeouts do nothing.
 */
package com.ixnevan.vip;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class BalanceResponseListener implements TransportCallback {

	final VipBaseActivityOutGame activity;

	BalanceResponseListener(VipBaseActivityOutGame activity) {
		this.activity = activity;
	}



	@Override
	public final void onResult(ObjectPacket params) throws JSONException {
		JSONArray json=params.getJsonArray("ok");
		
		// A missing first element or a non-numeric value throws JSONException out of onResult, and
		// the cash is then not updated.
		activity.updateCash(json.getLong(0));
	}
	
	@Override 
	public final void onFailure(String errorMessage, int errorCode){}
	
	@Override 
	public final void onTimeout(String errorMessage, int errorCode){
	}

}
