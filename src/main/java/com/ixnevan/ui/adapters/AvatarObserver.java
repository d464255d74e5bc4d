/*
 * Receives the avatar bitmap from a BitmapLoader fetch started by FriendListAdapter.getView, posts
 * it to the adapter's handler through an AvatarUpdater, then unregisters itself so it acts only
 * once.
 */
package com.ixnevan.ui.adapters;

import java.util.Observable;
import java.util.Observer;

// Helper class to update the avatar asynchronously
final class AvatarObserver implements Observer {
    final FriendListAdapter adapter;

    final ItemViewHolder holder;

    AvatarObserver(final FriendListAdapter adapter, final ItemViewHolder viewRefs) {
        this.adapter = adapter;
        this.holder = viewRefs;
    }

    // Observer
    @Override
    public final void update(final Observable observable, final Object data) {
        // Posting moves the view change onto the handler's thread instead of the thread that
        // notified.
        this.adapter.handler.post(new AvatarUpdater(this, data));
        observable.deleteObserver(this);
    }
}
