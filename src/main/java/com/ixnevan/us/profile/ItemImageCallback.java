/*
 * One-shot observer of a gift image. The bitmap is posted through the adapter's handler instead of
 * being set here, so the ImageView is touched on that handler's thread.
 */
package com.ixnevan.us.profile;

import android.graphics.Bitmap;

import java.util.Observable;
import java.util.Observer;

/**
 * Shows a gift image once BitmapLoader has it, through the adapter's handler, then stops
 * listening.
 */
final class ItemImageCallback implements Observer {
    final ShopItemAdapter owner;
    final ShopItemViewHolder holder;

    ItemImageCallback(ShopItemAdapter owner, ShopItemViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void update(Observable observable, Object data) {
        // data must be a Bitmap or null; any other type throws ClassCastException.
        final Bitmap bitmap = (Bitmap) data;
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                holder.icon.setImageBitmap(bitmap);
            }
        });
        // Removing itself means later notifications from the same Observable no longer reach this
        // holder.
        observable.deleteObserver(this);
    }
}
