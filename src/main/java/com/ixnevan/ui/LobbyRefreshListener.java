/*
 * Runs when the table filter is dismissed. It toggles the select-table button and copies the empty
 * and full filter switches into the activity's flags. It then hides the table list with an
 * animation, shows the loading view and sends the room list request again.
 */
package com.ixnevan.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.v2.FilterDismissListener;

final class LobbyRefreshListener implements FilterDismissListener {

    final LobbyActivity_v2 activity;

    LobbyRefreshListener(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilterDismissed() {
        activity.selectTableButton.setSelected(!activity.selectTableButton.isSelected());
        // The flags are updated before sendRoomListRequest is called.
        activity.filterEmptyTables = activity.emptyFilter.isOn();
        activity.filterFullTables = activity.fullFilter.isOn();
        activity.tableListScroll.setVisibility(View.GONE);
        activity.tableListScroll.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.dialog_dismiss));
        activity.findViewById(R.id.lobby_loading).setVisibility(View.VISIBLE);
        activity.sendRoomListRequest();
    }
}
