/*
 * Runnable that passes its JSON array to the activity's dice animation, and does nothing once the
 * activity's isActive flag is false.
 */
package com.ixnevan.games.songbac;

import org.json.JSONArray;

final class ChatHistoryTask implements Runnable {
    final SicboGameActivity activity;
    final JSONArray         array;
    
    ChatHistoryTask(SicboGameActivity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    @Override
    public final void run() {
        if (activity.isActive) {
            activity.animateDices(array);
        }
    }
}
