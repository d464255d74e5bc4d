package com.ixnevan.vip;

import android.view.View;

/**
 * The policy text is the label of the accept box: tapping it ticks or clears the box.
 */
final class PolicyClickListener implements View.OnClickListener {
    final VipRegisterActivity activity;

    PolicyClickListener(VipRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.togglePolicy();
    }
}
