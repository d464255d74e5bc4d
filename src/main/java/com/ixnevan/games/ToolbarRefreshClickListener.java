/*
 * A toolbar refresh-button handler whose only action is to call the activity's showBackMenu
 * method.
 */
package com.ixnevan.games;

import android.view.View;

final class ToolbarRefreshClickListener implements View.OnClickListener {
    private final GameActivity activity;

    ToolbarRefreshClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showBackMenu();
    }
}
