/*
 * Handles the reply to an automatic account request. The first two entries of the "ok" array are
 * read as username and password and passed to ApiService.sendAuthWithPushId, whose reply goes to a
 * new CreateAccountCallback.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;

import org.json.JSONArray;
import org.json.JSONException;

final class AutoCreateAccountCallback implements TransportCallback {
    final BaseActivity activity;

    AutoCreateAccountCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onFailure(String param, int code) {

    }

    @Override
    public void onResult(ObjectPacket objectPacket) throws JSONException {
        // This read sits outside the try, so any JSONException it raises leaves onResult and goes
        // to the caller.
        JSONArray responseJson = objectPacket.getJsonArray("ok");
        try {
            String username = responseJson.getString(0);
            String password = responseJson.getString(1);
            ApiService.sendAuthWithPushId(
                    new CreateAccountCallback(this.activity, (MyApplication) this.activity.getApplication(), username, password),
                    username,
                    password,
                    this.activity.getApplicationContext()
            );
        } catch (Exception e) {
            //ignored
        }
    }

    @Override
    public void onTimeout(String error, int errorCode) {
        // A timeout shows only the localized auto-create error toast, and no new request is made
        // here.
        this.activity.showToast(this.activity.getString(R.string.login_auto_creat_acc_error));
    }
}
