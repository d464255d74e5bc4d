/*
 * Parses the friends "data" array on a background thread into FacebookFriend entries, adds them to
 * the available adapter's source, then posts FriendsLoadedRunnable to the UI handler.
 */
package com.ixnevan.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FriendsParserRunnable implements Runnable {

	final FacebookFriendsCallback parent;
	final JSONArray array;
	
	FriendsParserRunnable(FacebookFriendsCallback parent, JSONArray array) {
		this.parent = parent;
		this.array = array;
	}
	
	public final void run() {
		for (int i = 0; i < array.length(); i++) {
            // Each entry is caught on its own, so one with a missing picture, id or name is
            // skipped and the rest are still added.
            try {
                JSONObject obj = array.getJSONObject(i);
                String pictureURL = obj.getJSONObject("picture").getJSONObject("data").getString("url");
                String name = obj.getString("id");
                String username = obj.getString("name");

                // The JSON "id" goes in as the friend's id and the JSON "name" as its name.
                FacebookFriend friend = new FacebookFriend(parent.activity, name, username, pictureURL);
                parent.activity.availableAdapter.addToSource(friend);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        parent.activity.uiHandler.post(new FriendsLoadedRunnable(this));
	}
}
