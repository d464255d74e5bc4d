/*
 * Tab click handler: for a tab other than the selected one it saves the current filters, moves the
 * selection, rebuilds tabs and filters, shows the loading view and starts a LobbyRefreshThread.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;

/**
 * Switches the lobby to another variant (rule tab) of the game and loads its tables.
 */
final class GameRuleClickListener implements View.OnClickListener {
    final LobbyActivity_v2 activity;
    final int tab;

    GameRuleClickListener(LobbyActivity_v2 activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        // Tapping the tab that is already selected does nothing, so no reload starts.
        if (activity.selectedTab == tab) {
            return;
        }
        // The filters of the variant being left are saved under its label first.
        activity.refreshProfile();
        // The old tab is deselected before selectedTab changes, because ruleTabIds is indexed by
        // it.
        activity.tabLobby.findViewById(activity.ruleTabIds[activity.selectedTab]).setSelected(false);
        activity.selectedTab = tab;
        activity.setupGameTabs();
        // loadFilters runs after selectedTab is updated, so it reads the filters of the new
        // variant.
        activity.loadFilters();
        activity.tableListScroll.setVisibility(View.GONE);
        activity.findViewById(R.id.lobby_loading).setVisibility(View.VISIBLE);
        new LobbyRefreshThread(activity).start();
    }
}
