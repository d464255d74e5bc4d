/*
 * Join button handler for mode 0 rows whose friend is playing; it reports that friend through the
 * ItemActionListener's onObjectSelected callback.
 */
package com.ixnevan.ui.adapters;

import android.view.View;

import com.ixnevan.games.data.FriendData;

final class JoinClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;

    final FriendData item;

    JoinClickListener(final FriendListAdapter adapter, final FriendData item) {
        this.adapter = adapter;
        this.item = item;
    }

    // View.OnClickListener
    @Override
    public final void onClick(View view) {
        this.adapter.clickListener.onObjectSelected(this.item);
    }
}
