/*
 * Item click handler for the bet-level slider; it reads the clicked position's state and level
 * from the slider's LobbyTableAdapter.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.filter.LobbyTableAdapter;

/**
 * A bet level picked in the slider: shows its buy-in in the detail panel and reloads the tables,
 * which updateTables then filters by the selected level.
 */
final class LobbyItemClickListener implements AdapterView.OnItemClickListener {
    final LobbyActivity_v2 activity;

    LobbyItemClickListener(LobbyActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LobbyTableAdapter adapter = (LobbyTableAdapter) activity.slider.getAdapter();
        // The buy-in text is the label followed by the state, e.g. label "Buy: " and state 500
        // give "Buy: 500".
        activity.buyDetail.setText(activity.buyMoneyLabel + adapter.getState(position));
        activity.betDetail.setText(adapter.getLevel(position));
        // Posted to uiHandler, so the panel is shown after this click handling returns.
        activity.uiHandler.post(new ShowBetDetailRunnable(activity));
        // The list is hidden and the loading view shown before the request; that visible loading
        // view is also what LobbyCountdownTimer checks before asking again.
        activity.tableListScroll.setVisibility(View.GONE);
        activity.findViewById(R.id.lobby_loading).setVisibility(View.VISIBLE);
        activity.sendRoomListRequest();
    }
}
