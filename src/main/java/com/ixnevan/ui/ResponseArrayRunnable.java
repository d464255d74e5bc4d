/*
 * Runs on the activity's uiHandler and passes the received array to handleRequestArray. It reaches
 * the activity through the callback and click listener that created it. A JSONException from the
 * handler is printed and dropped.
 */
package com.ixnevan.ui;

import org.json.JSONArray;
import org.json.JSONException;

final class ResponseArrayRunnable implements Runnable {
    final RequestCallback parent;
    final JSONArray        array;

    ResponseArrayRunnable(final RequestCallback parent, final JSONArray array) {
        this.parent = parent;
        this.array = array;
    }

    @Override
    public final void run() {
        try {
            this.parent.parent.activity.handleRequestArray(
                this.array
            );
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

}
