/*
 * Hides the challenge screen's list_loading overlay (8 is View.GONE) after the challenge list
 * request fails, so the screen stops showing loading.
 */
package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

final class HideLoadingOnErrorRunnable implements Runnable {
    final ChipListResponseHandler handler;

    HideLoadingOnErrorRunnable(ChipListResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        ((RelativeLayout) handler.activity.findViewById(R.id.list_loading)).setVisibility(8);
    }
}
