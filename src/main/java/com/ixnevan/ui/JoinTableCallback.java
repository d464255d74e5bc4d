/*
 * Handles the reply to a request made with a user name. On success it stores session id, profile
 * and mark id on the application and posts OnJoinedRunnable to the UI handler; on timeout it hides
 * loading and posts an error dialog.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.TimedMessage;

import org.json.JSONArray;
import org.json.JSONException;

final class JoinTableCallback implements TransportCallback {
    final BaseActivity activity;
    final String       name;

    JoinTableCallback(BaseActivity baseActivity, String name) {
        this.activity = baseActivity;
        this.name = name;
    }

    @Override
    public void onFailure(String param, int code) {

    }

    @Override
    public void onResult(ObjectPacket objectPacket) throws JSONException {
        // Unlike CreateAccountCallback, parse errors here propagate out of onResult, and
        // OnJoinedRunnable is posted only after all four fields are stored.
        JSONArray responseJson2 = objectPacket.getJsonArray("ok");
        this.activity.app.setSessionId(responseJson2.getString(0));
        this.activity.app.saveUserProfile(
            new TimedMessage(this.name, responseJson2.getLong(1), responseJson2.getString(2)));
        this.activity.app.setMarkId(responseJson2.getString(3));
        this.activity.uiHandler.post(new OnJoinedRunnable(this));
    }

    @Override
    public void onTimeout(String param, int code) {
        this.activity.setLoadingVisible(false);
        this.activity.uiHandler.post(
            new ShowErrorDialogRunnable(this, param)
        );
    }
}
