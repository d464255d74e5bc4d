/*
 * Per-cell holder used by ShopItemAdapter, so that a reused cell view gets its title, icon and
 * coin views without looking them up again.
 */
package com.ixnevan.us.profile;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a gift cell's title, icon and coin views, stored as the cell view's tag.
 */
final class ShopItemViewHolder {
    TextView title;
    ImageView icon;
    TextView coin;

    final ShopItemAdapter owner;

    ShopItemViewHolder(ShopItemAdapter owner, byte unused) {
        this.owner = owner;
    }
}
