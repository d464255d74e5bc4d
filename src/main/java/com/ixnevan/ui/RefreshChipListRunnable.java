package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

final class RefreshChipListRunnable implements Runnable {
    final ChipListResponseHandler handler;

    RefreshChipListRunnable(ChipListResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Hands the rebuilt list to the adapter, then hides the loading overlay; 8 is View.GONE.
        handler.activity.challengeAdapter.addItems(handler.activity.challenges);
        handler.activity.challengeAdapter.notifyDataSetChanged();
        ((RelativeLayout) handler.activity.findViewById(R.id.list_loading)).setVisibility(8);
    }
}
