/*
 * Applies a promotion reply on the UI thread and picks the next screen. The "ok" array is
 * positional: 0 is the session id, 1 and 2 form the saved user profile together with the
 * listener's key, 3 is the mark id, and 4 chooses the screen.
 */
package com.ixnevan.vip;

import android.content.Intent;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.TimedMessage;

import org.json.JSONArray;
import org.json.JSONException;

final class PromotionResultRunnable implements Runnable {

	final PromotionResponseListener parent;
	final ObjectPacket results;

	PromotionResultRunnable(PromotionResponseListener parent,
			ObjectPacket results) {
		this.parent = parent;
		this.results = results;
	}

	@Override
	public final void run() {
		try {
			// If the array has fewer than five elements, the values stored before the failing read
			// stay stored and this screen stays open.
			JSONArray json=results.getJsonArray("ok");
			parent.activity.app.setSessionId(json.getString(0));
			
			parent.activity.app.saveUserProfile(new TimedMessage(parent.key,json.getLong(1),json.getString(2)));
			parent.activity.app.setMarkId(json.getString(3));
			parent.activity.setLoadingVisible(false);
			Intent i;
			// A value of 0 opens the about screen; any other value, such as 1, opens PIN
			// confirmation. In both cases this screen then finishes.
			if(json.getInt(4)==0){
				i = new Intent(parent.activity.getApplicationContext(),VipAboutActivity.class);
				parent.activity.startActivity(i);
			}else{
				i = new Intent(parent.activity.getApplicationContext(),VipPinConfirmActivity.class);
				parent.activity.startActivity(i);
			}
			parent.activity.finish();
		} catch (JSONException e) {
			// Errors are printed and the screen stays open with the loading indicator hidden.
			e.printStackTrace();
			parent.activity.setLoadingVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
			parent.activity.setLoadingVisible(false);
		}

	}

}
