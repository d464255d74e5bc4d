/*
 * Installs a freshly parsed challenge list on the UI thread: it replaces the activity's
 * challenges, hands them to the adapter, redraws the list and hides the loading overlay (8 is
 * View.GONE).
 */
package com.ixnevan.ui;

import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

import java.util.ArrayList;

final class RefreshChipListRunnable implements Runnable {
    final ChipListResponseHandler handler;
    final ArrayList<ChallengeItem> list;

    RefreshChipListRunnable(ChipListResponseHandler handler, ArrayList<ChallengeItem> list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public final void run() {
        // Cleared before addAll so that a repeated refresh replaces entries rather than appending
        // duplicates.
        handler.activity.challenges.clear();
        handler.activity.challenges.addAll(list);
        handler.activity.challengeAdapter.addItems(handler.activity.challenges);
        handler.activity.challengeAdapter.notifyDataSetChanged();
        ((RelativeLayout) handler.activity.findViewById(R.id.list_loading)).setVisibility(8);
    }
}
