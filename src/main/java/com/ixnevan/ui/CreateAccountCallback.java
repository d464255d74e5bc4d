/*
 * Finishes sign-in after an account is created: the constructor stores the password on the
 * application, and onResult copies session id, profile and mark id from the reply before calling
 * BaseActivity.autoCreateAccountCallback.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.TimedMessage;

import org.json.JSONArray;
import org.json.JSONException;

final class CreateAccountCallback implements TransportCallback {
    final BaseActivity activity;
    MyApplication      app;
    String             name;

    public CreateAccountCallback(BaseActivity baseActivity, MyApplication app, String name, String password) {
        this.activity = baseActivity;
        this.app = app;
        // The password is saved at construction, before any reply arrives, so it stays stored even
        // if the request later times out.
        this.app.setSavedPassword(password);
        this.name = name;
    }

    @Override
    public void onFailure(String error, int errorCode) {

    }

    @Override
    public void onResult(ObjectPacket objectPacket) {
        try {
            JSONArray responseJson = objectPacket.getJsonArray("ok");
            this.app.setSessionId(responseJson.getString(0));
            this.app.saveUserProfile(
                    new TimedMessage(this.name, responseJson.getLong(1), responseJson.getString(2)));
            this.app.setMarkId(responseJson.getString(3));
        } catch (JSONException e) {
            //ignored
        }

        // This call is outside the try, so it runs even when parsing stopped partway.
        BaseActivity.autoCreateAccountCallback(this.activity);
    }

    @Override
    public void onTimeout(String error, int errorCode) {
        this.activity.showToast(error);
    }
}
