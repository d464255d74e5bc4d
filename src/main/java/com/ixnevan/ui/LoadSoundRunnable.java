/*
 * Loads the activity's sound effects and then posts a ReconnectRunnable, which reads the stored
 * name, to the activity handler.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.Logger;

final class LoadSoundRunnable implements Runnable {

    final LoadingActivity activity;

    final String name;

    LoadSoundRunnable(LoadingActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void run() {
        try {
            Logger.logTagged("LoadingActivity", "Loading sound");
            // A failed load is printed, and the reconnect step below is still posted.
            activity.loadSoundEffects();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        activity.handler.post(new ReconnectRunnable(this));
    }
}
