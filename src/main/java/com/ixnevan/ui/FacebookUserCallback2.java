/*
 * Forwards the result of a Facebook user request, both the user and the raw response, to the
 * activity's registerFacebookUser.
 */
package com.ixnevan.ui;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class FacebookUserCallback2 implements Request.GraphUserCallback {
    final FreeChipsActivity3 activity;

    FacebookUserCallback2(FreeChipsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(GraphUser user, Response response) {
        activity.registerFacebookUser(user, response);
    }
}
