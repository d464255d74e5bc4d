/*
 * Passes the category reply's JSON to loadShopCates on the UI thread; a JSON error is logged under
 * the ShopActivity_JDOE tag instead of reaching the caller.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class ShopCateRunnable implements Runnable {
    final ShopCateCallback parent;
    final ObjectPacket result;

    ShopCateRunnable(ShopCateCallback parent, ObjectPacket result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            parent.activity.loadShopCates(result.json);
        } catch (JSONException e) {
            Logger.logError("ShopActivity_JDOE", "Error@loadShopCateProxy:" + e.getMessage(), e);
        }
    }
}
