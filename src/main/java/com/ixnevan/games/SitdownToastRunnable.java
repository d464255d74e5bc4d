/*
 * Shows a short toast telling the user they must sit down to chat. The sit-down listener posts it
 * when the user's profile holds no seat.
 */
package com.ixnevan.games;

import android.widget.Toast;

import com.dewakartu.indo.R;

final class SitdownToastRunnable implements Runnable {
    private final SitdownClickListener clickListener;

    SitdownToastRunnable(SitdownClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        Toast.makeText(clickListener.activity.getApplicationContext(), clickListener.activity.getString(R.string.game_you_need_to_sitdown_to_chat), Toast.LENGTH_SHORT).show();
    }
}
