/*
 * UI-thread step scheduled by LoadListCallback that passes the received "ok" array unchanged to
 * the activity's onList.
 */
package com.ixnevan.games;

import org.json.JSONArray;

final class LoadListRunnable implements Runnable {
    final LoadListCallback parent;
    final JSONArray array;

    LoadListRunnable(final LoadListCallback parent, final JSONArray array) {
        this.parent = parent;
        this.array = array;
    }

    @Override
    public final void run() {
        this.parent.activity.onList(this.array);
    }
}
