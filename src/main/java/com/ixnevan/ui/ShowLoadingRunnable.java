/*
 * Shows the list_loading overlay (0 is View.VISIBLE) while a reward claim is in flight;
 * RewardResponseHandler's runnables hide it again.
 */
package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

final class ShowLoadingRunnable implements Runnable {
    final ChipActionListener parent;

    ShowLoadingRunnable(ChipActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ((RelativeLayout) parent.activity.findViewById(R.id.list_loading)).setVisibility(0);
    }
}
