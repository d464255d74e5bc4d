/*
 * Invite button handler for mode 1 rows of FriendListAdapter; it reports the row's friend through
 * the ItemActionListener's onObjectRemoved callback.
 */
package com.ixnevan.ui.adapters;

import android.view.View;

import com.ixnevan.games.data.FriendData;

final class InviteClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;

    final FriendData item;

    InviteClickListener(final FriendListAdapter adapter, final FriendData item) {
        this.adapter = adapter;
        this.item = item;
    }

    // View.OnClickListener
    @Override
    public final void onClick(View view) {
        this.adapter.clickListener.onObjectRemoved(this.item);
    }
}
