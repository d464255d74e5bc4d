/*
 * Handles a profile response. It reads the "ok" array, shows element 7 through postVipPoint and
 * element 8 through showVipPoint, and copies element 7 into the app's profile when the account
 * matches. It caches both values per account as JSON strings in the default SharedPreferences.
 * Failures and timeouts do nothing, and isConnected returns false.
 */
package com.ixnevan.us.profile.sync;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.net.BaseCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.us.profile.ProfilePanelNew;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileResponseHandler extends BaseCallback {
	
	ProfilePanelNew profilePanel;
	
	MyApplication app;

	public ProfileResponseHandler(MyApplication app, ProfilePanelNew profilePanel) {
		this.profilePanel = profilePanel;
		this.app = app;
	}

	@Override
	public final void onFailure(String msg, int errCode){

	}

	@Override
	public final void onResult(ObjectPacket op) throws JSONException {
		// Expected elements: 0 is the account, 7 and 8 are values, and 9 is an optional chip
		// level. A missing required element throws JSONException to the caller, possibly after
		// earlier steps have already run.
		JSONArray okArr = op.getJsonArray("ok");
		
		long money = okArr.getLong(7);
		profilePanel.postVipPoint(money);
		
		String account = okArr.getString(0);
		
		if (this.app != null && this.app.getUserProfile() != null) {
			// Updates the stored profile only when its message field equals the response's
			// account.
			if (this.app.getUserProfile().message.equals(account)) {
				this.app.getUserProfile().time = money;
			}
		}
		
		// Cache money and VIP points per account, resetting each cache once it reaches 100 entries
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.profilePanel.getContext());
		
		String moneyHT = sp.getString("money_profile_cached", "{}");
		String vippointHT = sp.getString("vippoint_profile_cached", "{}");
		
		JSONObject moneyO = new JSONObject(moneyHT);
		JSONObject vippointO = new JSONObject(vippointHT);
		
		// Each map is emptied rather than trimmed. For example, a map holding 100 accounts is
		// cleared, so after the put it holds 1.
		if (moneyO.length()>=100) moneyO = new JSONObject();
		if (vippointO.length()>=100) vippointO = new JSONObject();
		
		moneyO.put(account, money);
		// commit writes synchronously on the calling thread.
		sp.edit().putString("money_profile_cached", moneyO.toString()).commit();
		
		profilePanel.showVipPoint(okArr.getLong(8));
		
		vippointO.put(account, okArr.getLong(8));
		sp.edit().putString("vippoint_profile_cached", vippointO.toString()).commit();
		
		// Element 9 is read only when the array has more than nine elements.
		if (okArr.length() > 9)
			profilePanel.setChipLevel(okArr.getInt(9));
	}

	@Override
	public final void onTimeout(String msg, int step){

	}

	@Override
	public final boolean isConnected() {
		return false;
	}

}
