/*
 * Click handler that opens the activity's server dialog and does no other work.
 */
package com.ixnevan.ui;

import android.view.View;

final class ReconnectClickListener2 implements View.OnClickListener {

    final LoadingActivity activity;

    ReconnectClickListener2(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showServerDialog();
    }
}
