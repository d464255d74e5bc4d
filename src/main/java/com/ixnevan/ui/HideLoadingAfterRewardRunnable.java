/*
 * Posted at the start of a successful reward reply to hide the challenge screen's list_loading
 * overlay (8 is View.GONE) before the reward dialog appears.
 */
package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

final class HideLoadingAfterRewardRunnable implements Runnable {
    final RewardResponseHandler parent;

    HideLoadingAfterRewardRunnable(RewardResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ((RelativeLayout) parent.parent.activity.findViewById(R.id.list_loading)).setVisibility(8);
    }
}
