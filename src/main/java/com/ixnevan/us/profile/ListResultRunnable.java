/*
 * Carries a received JSON item list to the UI thread, where run hands it to the handler's panel to
 * fill the gift grid.
 */
package com.ixnevan.us.profile;

import org.json.JSONArray;

/**
 * Shows the received item list in the panel's gift grid, on the UI thread.
 */
final class ListResultRunnable implements Runnable {
    final ListResponseHandler handler;
    final JSONArray items;

    ListResultRunnable(ListResponseHandler handler, JSONArray items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public final void run() {
        handler.panel.setGifts(items);
    }
}
