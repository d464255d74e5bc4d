/*
 * Click listener that opens the second help dialog through showHelpDialog2 on the home activity,
 * whatever view was tapped.
 */
package com.ixnevan.ui;

import android.view.View;

final class HomeRefreshClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeRefreshClickListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.showHelpDialog2();
    }
}
