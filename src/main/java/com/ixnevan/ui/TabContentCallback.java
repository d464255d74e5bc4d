/*
 * Caches a shop tab's item list in preferences under the key the callback was created with.
 * TabContentRunnable draws the list only if that key held nothing before the reply, because the
 * check runs before the write. The first reply for a key is therefore shown, later ones only
 * update the cache, and failures or timeouts change nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

final class TabContentCallback implements TransportCallback {
    final ShopActivity activity;
    final String tabKey;

    TabContentCallback(ShopActivity activity, String tabKey) {
        this.activity = activity;
        this.tabKey = tabKey;
    }

    @Override
    public final void onResult(ObjectPacket objectPacket) {
        if (!activity.prefs.contains(tabKey)) {
            activity.uiHandler.post(new TabContentRunnable(this, objectPacket));
        }

        try {
            activity.prefs.edit().putString(tabKey, objectPacket.json.toString()).commit();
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
