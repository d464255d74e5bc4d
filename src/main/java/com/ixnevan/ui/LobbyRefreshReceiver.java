/*
 * Broadcast receiver that asks the lobby to refresh whenever a broadcast it is registered for
 * arrives, without reading the intent's contents.
 */
package com.ixnevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LobbyRefreshReceiver extends BroadcastReceiver {
    final BaseLobby activity;

    LobbyRefreshReceiver(final BaseLobby activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        BaseLobby.requestRefresh(this.activity);
    }

}
