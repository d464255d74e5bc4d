/*
 * Close button for the list screen: it finishes the screen with result -1, which is
 * Activity.RESULT_OK, and adds no extras.
 */
package com.ixnevan.ui;

import android.view.View;

final class ListCloseClickListener implements View.OnClickListener {
    final FreeChipsListActivity activity;

    ListCloseClickListener(FreeChipsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View button) {
        activity.setResult(-1);
        activity.finish();
    }
}
