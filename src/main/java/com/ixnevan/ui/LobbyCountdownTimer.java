/*
 * Timer that acts once, at its end, based on whether the lobby is still loading.
 */
package com.ixnevan.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.dewakartu.indo.R;

/**
 * Retry timer: when the table list still has not come after 10 s, it is asked for again.
 */
final class LobbyCountdownTimer extends CountDownTimer {
    final LobbyActivity_v2 activity;

    LobbyCountdownTimer(LobbyActivity_v2 activity) {
        // 10000 ms in total with 1 s ticks; the ticks do nothing and only onFinish acts.
        super(10000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // If the loading view has been hidden by then, the list has arrived and no new request is
        // sent.
        if (activity.findViewById(R.id.lobby_loading).getVisibility() == View.VISIBLE) {
            LobbyActivity_v2.requestTableList(activity);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
