/*
 * Filter dismiss handler that wraps one LobbyRefreshListener, built in the constructor and reused
 * for every dismiss.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.v2.FilterDismissListener;

/**
 * Same as LobbyRefreshListener, with the seat filter read as well.
 */
final class LobbyHideListener implements FilterDismissListener {
    final LobbyActivity_v2 activity;
    private final LobbyRefreshListener refreshListener;

    LobbyHideListener(LobbyActivity_v2 activity) {
        this.activity = activity;
        this.refreshListener = new LobbyRefreshListener(activity);
    }

    @Override
    public final void onFilterDismissed() {
        // The seat is only stored here; the rest (button, flags, list, request) is the refresh.
        activity.filterSeat = activity.seatFilter.getSeat();
        // The seat is stored before delegating, so the refresh already sees the new filterSeat.
        refreshListener.onFilterDismissed();
    }
}
