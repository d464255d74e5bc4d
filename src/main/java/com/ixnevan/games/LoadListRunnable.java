package com.ixnevan.games;

import org.json.JSONArray;
import org.json.JSONException;

final class LoadListRunnable implements Runnable {
    final LoadListCallback parent;
    final JSONArray array;

    LoadListRunnable(final LoadListCallback parent, final JSONArray array) {
        this.parent = parent;
        this.array = array;
    }

    @Override
    public final void run() {
        try {
            // A JSONException while handling the list is only printed. Nothing is retried or
            // shown.
            this.parent.activity.handleListResult(this.array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
