/*
 * Handles the server reply to an automatic account creation started from LoginHomeActivity. On
 * success it reads the generated username and password, starts a "demo" login with them, and sends
 * a referral code in the background. On timeout it returns the user to LoginActivity with an error
 * message.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.dewakartu.indo.R;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.us.login.LoginListener;

import org.json.JSONArray;
import org.json.JSONException;

final class AutoCreateAccountCallback3 implements TransportCallback {

    final LoginHomeActivity activity;

    AutoCreateAccountCallback3(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final ObjectPacket packet) throws JSONException {

        // This read sits outside the try, so a reply without an "ok" array throws JSONException
        // out of onResult.
        JSONArray data = packet.getJsonArray("ok");
        try {
            // Index 0 holds the username and index 1 the password; a shorter array makes getString
            // throw, and the catch below ends the flow with no login sent.
            String username = data.getString(0);
            String password = data.getString(1);

            LoginListener loginListener = new LoginListener(activity);
            loginListener.setLoginData(username, password, activity.app, "demo");

            ApiService.sendAuthWithPushId(loginListener, username, password, activity.getApplicationContext());

            // Started only after the auth request is sent, with the generated username as the
            // account name.
            new AccountRegisterThread(this, username).start();
        } catch (Exception exc) {

        }
    }

    @Override
    public final void onFailure(final String message, final int tries) {

    }

    @Override
    public final void onTimeout(final String message, final int tries) {

        Intent intent = new Intent(activity.app.getApplicationContext(), LoginActivity.class);
        // The error text travels under "login_error"; finishing this activity afterwards keeps
        // back navigation from returning to it.
        intent.putExtra("login_error", activity.getString(R.string.login_auto_creat_acc_error));
        activity.startActivity(intent);
        activity.finish();
    }
}
