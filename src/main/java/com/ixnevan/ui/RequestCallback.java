/*
 * Network callback for the request started by RequestClickListener. It takes the ok array from the
 * response and posts it to the activity's uiHandler in a ResponseArrayRunnable. Failures and
 * timeouts are dropped.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class RequestCallback implements TransportCallback {
    final RequestClickListener parent;

    RequestCallback(final RequestClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(final ObjectPacket response) throws JSONException {
        final JSONArray array = response.getJsonArray("ok");

        // Handling happens later on the handler's looper, not inside this callback.
        this.parent.activity.uiHandler.post(
            new ResponseArrayRunnable(RequestCallback.this, array)
        );
    }

    @Override
    public final void onFailure(final String value, final int code) {
        // DO NOTHING
    }

    @Override
    public final void onTimeout(final String value, final int code) {
        // DO NOTHING
    }

}
