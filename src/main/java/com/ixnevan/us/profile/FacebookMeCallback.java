/*
 * Receives the Facebook "me" request result that the profile panel or FacebookSessionCallback
 * issues. If there is no error, it adds an avatar picture address built from the user's ID to the
 * raw user JSON. It then sends that JSON to ApiService for social authentication, tagged
 * "facebook" with the app's channel and the panel's current username. UserInfoCallback receives
 * the answer.
 */
package com.ixnevan.us.profile;

import com.dewakartu.indo.R;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the facebook user info request
 */
final class FacebookMeCallback implements Request.GraphUserCallback {
	
	/** Parent profile panel */
	final ProfilePanelNew	profilePanel;
	
	
	/**
	 * Creates new callback
	 * @param profilePanel_ - parent profile panel instance
	 */
	FacebookMeCallback(ProfilePanelNew profilePanel_) {
		profilePanel = profilePanel_;
	}
	
	
	@Override
	public void onCompleted(GraphUser user, Response response) {
		Logger.logTagged(ProfilePanelNew.LOG_TAG, "Session is opened");
		Logger.logTagged(ProfilePanelNew.LOG_TAG, response.toString());
		if (user != null) Logger.logTagged(ProfilePanelNew.LOG_TAG, user.getName());
		// The JSON and ID are read only when the response has no error. The null check above
		// guards only the logging.
		if (response.getError() == null) {
			JSONObject rawJson = user.getInnerJSONObject();
			// Requests a 200 by 200 picture for the user ID.
			String pictureURL = String.format("https://graph.facebook.com/%s/picture?width=200&height=200", user.getId());
			try {
				// If adding the avatar key fails, the trace is printed and the JSON is still sent
				// without it.
				rawJson.put("avatar", pictureURL);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The panel's activity is passed as the context for the request. It is set only on
			// panels built with an activity or given one through attach.
			ApiService.authenticateSocialNetwork(new UserInfoCallback(profilePanel), "facebook", rawJson.toString(),
					profilePanel.getResources().getString(R.string.channel), profilePanel.currentUsername,
					profilePanel.activity);
		}
	}
	
}
