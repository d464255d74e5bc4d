package com.ixnevan.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.v2.FilterDismissListener;

/**
 * Same as LobbyRefreshListener, with the seat filter read as well.
 */
final class LobbyHideListener implements FilterDismissListener {
    final LobbyActivity_v2 activity;

    LobbyHideListener(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilterDismissed() {
        activity.selectTableButton.setSelected(!activity.selectTableButton.isSelected());
        activity.filterSeat = activity.seatFilter.getSeat();
        activity.filterEmptyTables = activity.emptyFilter.isOn();
        activity.filterFullTables = activity.fullFilter.isOn();
        activity.tableListScroll.setVisibility(View.GONE);
        activity.tableListScroll.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.dialog_dismiss));
        activity.findViewById(R.id.lobby_loading).setVisibility(View.VISIBLE);
        activity.sendRoomListRequest();
    }
}
