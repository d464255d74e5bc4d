/*
 * Logs the Facebook Graph profile response and, when it carries a graph object, passes that object
 * and the response to LoginHomeActivity.handleFacebookProfile.
 */
package com.ixnevan.ui;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;
import com.ixnevan.utils.Logger;

final class FacebookGraphCallback2 implements Request.Callback {

    final LoginHomeActivity activity;

    FacebookGraphCallback2(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted(Response response) {
        Logger.logTagged("Graph callback", response.toString());

        GraphObject object = response.getGraphObject();
        if (object != null) {
            LoginHomeActivity.handleFacebookProfile(activity, object, response);
        }

        // Runs even when getGraphObject returned null, so the loading state is set whether or not
        // a profile arrived.
        activity.setLoading(true);
    }
}
