/*
 * Runnable that tells the lobby's LobbyTableAdapter its data changed so the attached list redraws;
 * the activity reference is stored but run uses only the adapter.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.filter.LobbyTableAdapter;

/**
 * Refreshes the bet-level slider after the levels of a new list were added.
 */
final class NotifyAdapterRunnable implements Runnable {
    final LobbyActivity_v2 activity;
    final LobbyTableAdapter adapter;

    NotifyAdapterRunnable(LobbyActivity_v2 activity, LobbyTableAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // notifyDataSetChanged touches views, so it has to run on the UI thread.
        adapter.notifyDataSetChanged();
    }
}
