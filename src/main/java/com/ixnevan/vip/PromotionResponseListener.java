/*
 * Holds the promotion key for the reply; a success is handed to PromotionResultRunnable on the UI
 * thread, a timeout shows its message, and a failure is ignored.
 */
package com.ixnevan.vip;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class PromotionResponseListener implements TransportCallback {

		final VipPromotionActivity activity;
		final String key;

		PromotionResponseListener(VipPromotionActivity activity, String key) {
			this.activity = activity;
			this.key = key;
		}

		@Override
		public final void onResult(ObjectPacket params) {
			activity.runOnUiThread(new PromotionResultRunnable(this, params));
		}

		@Override public final void onFailure(String message, int status){}
		
		@Override public final void onTimeout(String message, int status){
			activity.showMessage(message,status);
		}


}
