/*
 * Second step after sound loading. It logs the session state and, only when the activity has no
 * session, reconnects using the name carried by the LoadSoundRunnable.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.Logger;

final class ReconnectRunnable implements Runnable {

    final LoadSoundRunnable parent;

    ReconnectRunnable(LoadSoundRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Logger.logTagged("LoadingActivity", "Loading reconnection : " + parent.activity.hasSession);
        if (!parent.activity.hasSession) {
            parent.activity.reconnect(parent.name);
        }
    }
}
