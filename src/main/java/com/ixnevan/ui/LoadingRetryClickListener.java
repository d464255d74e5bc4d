/*
 * Click handler that calls the activity's retry method and does no other work.
 */
package com.ixnevan.ui;

import android.view.View;

final class LoadingRetryClickListener implements View.OnClickListener {

    final LoadingActivity activity;

    LoadingRetryClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.retry();
    }
}
