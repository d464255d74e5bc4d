/*
 * Completes a Facebook request made during invite login. An error-free response with a JSON body
 * has that body attached to the pending request data as "invited_data". The data is then sent to
 * the server for a social login without a username, and FacebookInviteLoginCallback handles the
 * reply.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.facebook.Request;
import com.facebook.Response;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookInviteCallback implements Request.Callback {

    final LoginHomeActivity activity;

    /**
     * JSON payload for the server call; onCompleted mutates it before sending.
     */
    final JSONObject requestData;

    FacebookInviteCallback(final LoginHomeActivity activity, final JSONObject requestData) {
        this.activity = activity;

        this.requestData = requestData;
    }

    @Override
    public final void onCompleted(Response response) {
        // A null response skips the server call entirely.
        if (response != null) {
            Logger.logTagged("BaseActivityBeforeLogin", response.toString());

            if (response.getError() == null) {
                if (response.getGraphObject()
                        .getInnerJSONObject() != null) {
                    Logger.logTagged("BaseActivityBeforeLogin", response.getGraphObject().getInnerJSONObject().toString());

                    JSONObject data = response.getGraphObject().getInnerJSONObject();
                    try {
                        requestData.put("invited_data", data);
                    } catch (JSONException exc) {
                        exc.printStackTrace();
                    }

                    Logger.logTagged("BaseActivityBeforeLogin", "Request detail = " + requestData.toString());
                }
            }

            // Reached for any non-null response, including one with an error, in which case
            // requestData goes out without "invited_data".
            ApiService.authenticateSocialNoUsername(new FacebookInviteLoginCallback(this), "facebook",
                    requestData.toString(),
                    activity.getString(R.string.channel), activity.getApplicationContext());
        }
    }
}
