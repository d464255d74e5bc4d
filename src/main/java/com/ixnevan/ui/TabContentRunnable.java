/*
 * Passes a shop tab reply's JSON to loadItems on the UI thread to fill the item list; a JSON error
 * is logged under the ShopActivity_JDOE tag instead of reaching the caller.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class TabContentRunnable implements Runnable {
    final TabContentCallback parent;
    final ObjectPacket result;

    TabContentRunnable(TabContentCallback parent, ObjectPacket result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            parent.activity.loadItems(result.json);
        } catch (JSONException e) {
            Logger.logError("ShopActivity_JDOE", "Error@loadTabContentProxy:" + e.getMessage(), e);
        }
    }
}
