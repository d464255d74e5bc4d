package com.ixnevan.vip.callbacks;

import android.content.Intent;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.ui.LobbyActivity_v2;
import com.ixnevan.vip.VipHomeActivity;

/**
 * Once the server has the chosen game, opens its lobby.
 */
public final class GameSelectResponseListener implements TransportCallback {
    final VipHomeActivity activity;
    final ActivityEntry game;

    public GameSelectResponseListener(VipHomeActivity activity, ActivityEntry game) {
        this.activity = activity;
        this.game = game;
    }

    @Override
    public final void onResult(ObjectPacket result) {
        activity.setLoadingVisible(false);
        Intent intent = new Intent(activity.getApplicationContext(), LobbyActivity_v2.class);
        intent.putExtra("com.iwin.homegalleryitem.id", game);
        activity.startActivity(intent);
    }

    @Override
    public final void onFailure(String error, int code) {
        activity.setLoadingVisible(false);
    }

    @Override
    public final void onTimeout(String error, int code) {
        activity.showMessage(error, code);
    }
}
