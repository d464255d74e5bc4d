/*
 * A toolbar back-button handler whose only action is to call the game activity's autoLogin method.
 */
package com.ixnevan.games;

import android.view.View;

final class ToolbarBackClickListener implements View.OnClickListener {
    private final GameActivity activity;

    ToolbarBackClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.autoLogin();
    }
}
