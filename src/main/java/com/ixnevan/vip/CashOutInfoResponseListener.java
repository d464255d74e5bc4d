/*
 * Handles the cash-out info reply: on success the "data" object goes to the activity's parseCards
 * and the loading indicator is hidden; a failure takes the timeout path, which hides the indicator
 * and shows the message with its code.
 */
package com.ixnevan.vip;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;
import org.json.JSONObject;

final class CashOutInfoResponseListener implements TransportCallback {

	final VipCashOutActivity activity;

	CashOutInfoResponseListener(VipCashOutActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onResult(ObjectPacket params) throws JSONException {
		JSONObject content = params.getJsonObject("data");
		activity.parseCards(content);
		activity.setLoadingVisible(false);
	}
	
	@Override 
	public final void onFailure(String errorMessage, int errorCode){
		// Delegating keeps failure and timeout handling identical.
		onTimeout(errorMessage, errorCode);
	}
	
	@Override 
	public final void onTimeout(String errorMessage, int errorCode){
		activity.setLoadingVisible(false);
		activity.showMessage(errorMessage, errorCode);
	}

}
