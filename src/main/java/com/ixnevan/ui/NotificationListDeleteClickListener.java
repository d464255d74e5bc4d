/*
 * On tap, sends ApiService.requestNullArray with NotificationListActivity's loginCallback handling
 * the reply; any exception from sending is swallowed and nothing else happens.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.net.request.ApiService;

import org.json.JSONException;

final class NotificationListDeleteClickListener implements View.OnClickListener {

    final NotificationListActivity activity;

    NotificationListDeleteClickListener(final NotificationListActivity activity) {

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
