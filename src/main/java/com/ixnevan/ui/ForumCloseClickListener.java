/*
 * Close button for the forum screen: it finishes the screen with result -1 (RESULT_OK) and a
 * close=true extra for the caller.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

final class ForumCloseClickListener implements View.OnClickListener {
    final ForumActivity activity;

    ForumCloseClickListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View button) {
        activity.setResult(-1, new Intent().putExtra("close", true));
        activity.finish();
    }
}
