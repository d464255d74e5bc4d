/*
 * On tap, sends ApiService.requestNullArray with the activity's loginCallback as the reply
 * handler; any exception from sending is swallowed and nothing else happens.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.net.request.ApiService;

import org.json.JSONException;

final class NotificationDetailDeleteClickListener implements View.OnClickListener {

    final NotificationDetailActivity activity;

    NotificationDetailDeleteClickListener(final NotificationDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            ApiService.requestNullArray(activity.loginCallback);
        } catch (Exception exc) {
        }
    }
}
