/*
 * Applies a successful sign-in reply on the UI thread, after UiPostCallback posts it with
 * runOnUiThread. It saves the session id, a profile built from the long and string at positions 1
 * and 2, and the mark id from positions 0 to 3 of the "ok" array. Then it hides the loading
 * indicator and picks the next screen.
 */
package com.ixnevan.vip.a;

import android.content.Intent;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.vip.VipAboutActivity;
import com.ixnevan.vip.VipPinConfirmActivity;

import org.json.JSONArray;
import org.json.JSONException;

final class ApplyResultRunnable implements Runnable{
	final UiPostCallback wrapper;
	final ObjectPacket response;

	ApplyResultRunnable(UiPostCallback callback, ObjectPacket response) {
		this.wrapper = callback;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			JSONArray responseArray = response.getJsonArray("ok");
			this.wrapper.owner.app.setSessionId(responseArray.getString(0));
			this.wrapper.owner.app.saveUserProfile(
					new TimedMessage(wrapper.userId, responseArray.getLong(1), responseArray.getString(2)));
			this.wrapper.owner.app.setMarkId(responseArray.getString(3));
			this.wrapper.owner.activity.setLoadingVisible(false);
			// Without direct connect the game opens with the connector's saved entry; with it,
			// element 4 chooses the screen, 0 for the about page and any other value for PIN
			// confirmation.
			if (!this.wrapper.owner.useDirectConnect) {
				this.wrapper.owner.activity.enterGame(this.wrapper.owner.userInfo);
			} else if (responseArray.getInt(4) == 0) {
				Intent intent = new Intent(wrapper.owner.activity.getApplicationContext(), VipAboutActivity.class);
				wrapper.owner.activity.startActivity(intent);
			} else {
				Intent intent = new Intent(wrapper.owner.activity.getApplicationContext(), VipPinConfirmActivity.class);
				wrapper.owner.activity.startActivity(intent);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
