/*
 * Handles a finished Facebook Graph request on the friend list screen. It shows the importing
 * loader, then forwards the response's "data" array to the server with InfoRequest.sendJsonArray.
 * ImportCompleteCallback syncs friends once the server answers.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.facebook.Request;
import com.facebook.Response;
import com.ixnevan.net.request.InfoRequest;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FacebookRequestCallback2 implements Request.Callback {
	
	final FriendListActivity activity;
	
	FacebookRequestCallback2(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onCompleted(Response response) {
		activity.showLoading(LocalizedText.getLocalizedString(activity, R.string.import_contactlist_importing), false);
		// With a null response, or a response with no inner JSON object, nothing is sent.
		if (response != null) {
			Logger.logTagged("BaseActivity", response.toString());
			if (response.getGraphObject().getInnerJSONObject() != null) {
				
				Logger.logTagged("BaseActivity", response.getGraphObject().getInnerJSONObject().toString());
				JSONObject JO = response.getGraphObject().getInnerJSONObject();
				try {
					// getJSONArray throws when "data" is missing or is not an array. The exception
					// is only printed, and no upload happens.
					JSONArray JA = JO.getJSONArray("data");
					InfoRequest.sendJsonArray(new ImportCompleteCallback(this), JA);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
