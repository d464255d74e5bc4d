/*
 * Handles the reply to an authentication request. A result sets the app's logged-in flag from the
 * reply's code and posts AuthSuccessRunnable with the server message. Failure and timeout each
 * hand the error text to a runnable that shows it in a dialog and hides the loading overlay.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class AuthResponseHandler implements TransportCallback {
    final FreeChipsActivity3 activity;

    AuthResponseHandler(FreeChipsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        Logger.logTagged("BaseActivity", packet.toString());
        String message = packet.getString("msg");
        // The reply must hold a user object with money, avatar and username; if any of these is
        // missing, a JSONException is thrown before the login flag is set or the success dialog is
        // posted.
        JSONObject user = packet.getJsonObject("user");
        Long money = user.getLong("money");
        String avatar = user.getString("avatar");
        String username = user.getString("username");
        // Code 0 stores true; any other code stores false.
        activity.app.setLoggedIn(packet.getInt("code") == 0);
        activity.uiHandler.post(new AuthSuccessRunnable(this, message));
    }

    @Override
    public final void onFailure(String error, int code) {
        activity.activity.runOnUiThread(new AuthFailureRunnable(this, error));
    }

    @Override
    public final void onTimeout(String error, int code) {
        activity.uiHandler.post(new AuthErrorRunnable(this, error));
    }
}
