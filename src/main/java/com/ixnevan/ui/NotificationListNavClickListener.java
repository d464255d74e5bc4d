/*
 * Opens NotificationListActivity from the home screen, built with the application context and
 * started from the activity, whatever view was tapped.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

final class NotificationListNavClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NotificationListNavClickListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), (Class)NotificationListActivity.class));
    }
}
