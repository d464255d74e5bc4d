/*
 * Caches a row's title TextView so that a recycled row does not need to look it up again.
 */
package com.ixnevan.ui;

import android.widget.TextView;

final class ListItemViewHolder {
    TextView titleView;
    final ListItemAdapter parent;

    ListItemViewHolder(ListItemAdapter parent) {
        this.parent = parent;
    }
}
