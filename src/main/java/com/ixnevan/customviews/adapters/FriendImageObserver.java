package com.ixnevan.customviews.adapters;

import android.view.ViewGroup;

import java.util.Observable;
import java.util.Observer;

/**
 * Remembers the row's position, holder and the avatar URL it asked for, so a late-arriving avatar
 * can be applied to the right row.
 */
final class FriendImageObserver
        implements Observer
{
    FriendImageObserver(FriendsAdapter owner, ViewGroup paramViewGroup, int position, FriendViewHolder holder)
    {
        this.owner = owner;
        this.parent = paramViewGroup;
        this.position = position;
        this.holder = holder;
        this.url = holder.avatarUrl;
    }
    public final void update(Observable paramObservable, Object paramObject)
    {
        // The view change is posted to mainHandler, which is bound to the thread that built the
        // adapter. The observer then unregisters itself, so it fires once.
        this.owner.mainHandler.post(new FriendImageUpdater(this, paramObject));
        paramObservable.deleteObserver(this);
    }

    final FriendsAdapter owner;
    final ViewGroup parent;
    final int position;
    final FriendViewHolder holder;
    final String url;
}
