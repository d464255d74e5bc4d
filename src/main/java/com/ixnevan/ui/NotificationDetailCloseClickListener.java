/*
 * Finishes NotificationDetailActivity with RESULT_OK and a "close" extra set to true, so the
 * activity that receives the result can read the close flag.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class NotificationDetailCloseClickListener implements View.OnClickListener {

    final NotificationDetailActivity activity;

    NotificationDetailCloseClickListener(final NotificationDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("close", true));
        activity.finish();
    }
}
