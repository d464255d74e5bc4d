package com.ixnevan.vip;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class CashOutSubmitResponseListener implements TransportCallback {

	final VipCashOutActivity activity;

	CashOutSubmitResponseListener(VipCashOutActivity activity) {
		this.activity = activity;
	}



	@Override
	public final void onResult(ObjectPacket params) {
		// The result content is not read. Only the indicator is hidden here; failures and timeouts
		// also show the message.
		activity.setLoadingVisible(false);
	}
	
	@Override 
	public final void onFailure(String errorMessage, int errorCode){
		onTimeout(errorMessage, errorCode);
	}
	
	@Override 
	public final void onTimeout(String errorMessage, int errorCode){
		activity.setLoadingVisible(false);
		activity.showMessage(errorMessage, errorCode);
	}

}
