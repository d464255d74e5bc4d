/*
 * Facebook Graph request callback. It logs the response and passes a non-null graph object, with
 * the response, to LoginActivity.onGraphUserLoaded. It then turns loading on even when no graph
 * object came back.
 */
package com.ixnevan.ui;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;
import com.ixnevan.utils.Logger;

final class FacebookGraphCallback implements Request.Callback {
	final LoginActivity		activity;

	FacebookGraphCallback(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompleted(final Response response) {
		Logger.logTagged("Graph callback", response.toString());
		
		final GraphObject graphObject = response.getGraphObject();
		
		if (graphObject != null) LoginActivity.onGraphUserLoaded(activity, graphObject, response);
		activity.setLoading(true);
	}
}
