/*
 * Click handler that sends the array request through ApiService. The RequestCallback it passes
 * leads back to this listener's activity, and a JSONException while sending is only printed.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.net.request.ApiService;

import org.json.JSONException;

final class RequestClickListener implements View.OnClickListener {
    final BaseActivityBeforeLogin activity;

    RequestClickListener(final BaseActivityBeforeLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        try {
            ApiService.requestArray(new RequestCallback(RequestClickListener.this));
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

}
