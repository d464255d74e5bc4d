/*
 * Holder for one grid button's text views. The constructor stores only the adapter; both TextViews
 * start null.
 */
package com.ixnevan.games.lottery;

import android.widget.TextView;

/**
 * Views of one lottery grid button. The byte argument only selects this constructor.
 */
final class ViewHolder {
    final LotteryGridAdapter adapter;
    TextView titleView;
    TextView infoView;

    ViewHolder(final LotteryGridAdapter adapter, final byte marker) {
        this.adapter = adapter;
    }
}
