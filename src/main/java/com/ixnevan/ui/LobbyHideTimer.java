/*
 * One-second countdown that, when it finishes, hides the lobby's buy/follow-bet panel and plays
 * the dialog-dismiss animation on it. Its 500 ms ticks are ignored.
 */
package com.ixnevan.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dewakartu.indo.R;

final class LobbyHideTimer extends CountDownTimer {

    final LobbyActivity_v2 activity;

    LobbyHideTimer(LobbyActivity_v2 activity) {
        // As with any CountDownTimer, nothing runs until the owner calls start().
        super(1000, 500);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.buyFollowBetPanel.setVisibility(View.GONE);
        activity.buyFollowBetPanel.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.dialog_dismiss));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
