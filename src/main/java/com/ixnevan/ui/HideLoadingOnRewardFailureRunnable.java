/*
 * Hides the list_loading overlay (8 is View.GONE) after a reward claim times out, reaching the
 * activity through RewardResponseHandler and its ChipActionListener.
 */
package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

final class HideLoadingOnRewardFailureRunnable implements Runnable {
    final RewardResponseHandler parent;

    HideLoadingOnRewardFailureRunnable(RewardResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ((RelativeLayout) parent.parent.activity.findViewById(R.id.list_loading)).setVisibility(8);
    }
}
