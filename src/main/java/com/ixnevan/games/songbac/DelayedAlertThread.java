/*
 * Background thread that waits up to 1400 ms on the shared BaseActivity.channel monitor, ending
 * early on notify or interrupt. It then posts a DelayedPlayerBetAlertTask to the activity's UI
 * handler.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.ui.BaseActivity;

final class DelayedAlertThread extends Thread {
    final SicboGameActivity activity;
    
    DelayedAlertThread(SicboGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        synchronized (BaseActivity.channel) {
            try {
                BaseActivity.channel.wait(1400);
            } catch (InterruptedException e) {
            }
        }
        activity.uiHandler.post(new DelayedPlayerBetAlertTask(this));
    }
}
