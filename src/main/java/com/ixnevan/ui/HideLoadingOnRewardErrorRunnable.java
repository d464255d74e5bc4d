/*
 * Hides the list_loading overlay (8 is View.GONE) after a reward claim fails, reaching the
 * activity through RewardResponseHandler and its ChipActionListener.
 */
package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

final class HideLoadingOnRewardErrorRunnable implements Runnable {
    final RewardResponseHandler parent;

    HideLoadingOnRewardErrorRunnable(RewardResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ((RelativeLayout) parent.parent.activity.findViewById(R.id.list_loading)).setVisibility(8);
    }
}
