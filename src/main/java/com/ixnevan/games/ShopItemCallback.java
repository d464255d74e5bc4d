/*
 * Callback for a shop-item gift request that moves every outcome onto uiHandler. A result goes to
 * ShopGiftResultRunnable, which checks the reply code. A timeout goes to ShowFailureToastRunnable
 * and a failure to ShowMessageToastRunnable, and both toast the message text as given.
 */
package com.ixnevan.games;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.ShopItem;

final class ShopItemCallback implements TransportCallback {
    final GameActivity activity;
    final ShopItem item;

    ShopItemCallback(final GameActivity activity, final ShopItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onResult(ObjectPacket response) {
        this.activity.uiHandler.post(new ShopGiftResultRunnable(this, response));
    }

    @Override
    public final void onTimeout(String message, int errorCode) {
        this.activity.uiHandler.post(new ShowFailureToastRunnable(this, message));
    }

    @Override
    public final void onFailure(String message, int errorCode) {
        this.activity.uiHandler.post(new ShowMessageToastRunnable(this, message));
    }
}
