/*
 * Receives the shop category list and keeps a copy in preferences under its API path.
 * ShopCateRunnable draws the list only when no cached copy existed before this reply, because the
 * check runs before the write. Later replies therefore only refresh the cache, and failures or
 * timeouts do nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

final class ShopCateCallback implements TransportCallback {
    final ShopActivity activity;

    ShopCateCallback(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ObjectPacket objectPacket) {
        if (!activity.prefs.contains("/apis/shopping/listcates")) {
            activity.uiHandler.post(new ShopCateRunnable(this, objectPacket));
        }

        try {
            // An error while writing is logged and does not undo the draw posted above.
            activity.prefs.edit().putString("/apis/shopping/listcates", objectPacket.json.toString()).commit();
        } catch (Exception e) {
            Logger.logError("ShopActivity_JDOE", "Error@loadTabContentProxy:" + e.getMessage(), e);
        }
    }

    @Override
    public final void onFailure(String s, int errorCode) {
    }

    @Override
    public final void onTimeout(String s, int errorCode) {
    }
}
