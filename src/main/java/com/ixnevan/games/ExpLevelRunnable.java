package com.ixnevan.games;

import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * Applies a push by its message type (flag). Flag 0 adds experience from "exp_add", flag 1 sets
 * the level from "level", and other flags are ignored.
 */
final class ExpLevelRunnable implements Runnable {
    final ObjectPacket response;
    final GameActivity gameActivity;

    ExpLevelRunnable(final GameActivity activity, final ObjectPacket response) {
        this.gameActivity = activity;
        this.response = response;
    }

    public final void run() {
        // Exp alert
        if (this.response.flag == 0) {
            // A missing "exp_add" is swallowed silently, while the level branch prints its trace.
            try {
                final int n = this.response.getInt("exp_add");
                this.gameActivity.showExpAlert(n);
            }
            catch (final JSONException ex) {}
        }
        // Level alert
        else if (this.response.flag == 1) {
            try {
                final int n2 = this.response.getInt("level");
                this.gameActivity.showLevelAlert(n2);
            }
            catch (final JSONException ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
