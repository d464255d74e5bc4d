/*
 * Background thread started by TableStateTask that waits up to 1400 ms on BaseActivity.channel, or
 * less if notified or interrupted, then posts PlayerBetAlertTask.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.ui.BaseActivity;

final class DelayedBetAlertThread extends Thread {
    final TableStateTask parent;
    
    DelayedBetAlertThread(TableStateTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        synchronized (BaseActivity.channel) {
            try {
                BaseActivity.channel.wait(1400);
            } catch (InterruptedException e) {
            }
        }
        // isPlaying is read again after the wait, so no alert is posted if play stopped meanwhile.
        if (parent.activity.isPlaying) {
            parent.activity.uiHandler.post(new PlayerBetAlertTask(DelayedBetAlertThread.this));
        }
    }
}
