/*
 * Receives the friends list response from the Facebook SDK, empties the available-friends adapter
 * and starts a background thread that parses the "data" array into FacebookFriend entries.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;
import com.facebook.Request;
import com.facebook.Response;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FacebookFriendsCallback implements Request.Callback {

    final FacebookInviteActivity activity;

    FacebookFriendsCallback(FacebookInviteActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onCompleted(Response response) {
        if (response != null) {
            Logger.logTagged("BaseActivity", response.toString());
            // A null response skips everything, and a response without an inner JSON object leaves
            // the adapter and the loading view untouched.
            if (response.getGraphObject().getInnerJSONObject() != null) {
                Logger.logTagged("BaseActivity", response.getGraphObject().getInnerJSONObject().toString());
                JSONObject jsonObj = response.getGraphObject().getInnerJSONObject();
                activity.availableAdapter.clear();
                try {
                    JSONArray array = jsonObj.getJSONArray("data");
                    System.currentTimeMillis();
                    // Reset to 0 before the parser thread starts adding entries to the adapter.
                    activity.availableAdapter.loadedCount = 0;
                    new Thread(new FriendsParserRunnable(this, array)).start();
                    LinearLayout loading = (LinearLayout) activity.findViewById(R.id.list_loading2);
                    // The loading view is hidden as soon as the thread starts, not when parsing
                    // ends. If "data" is missing, the exception skips this line and the view stays
                    // visible.
                    loading.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
