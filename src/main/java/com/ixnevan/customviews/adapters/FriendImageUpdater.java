package com.ixnevan.customviews.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * Runs on the adapter's handler thread to put a loaded avatar into a row.
 */
final class FriendImageUpdater
        implements Runnable
{
    FriendImageUpdater(FriendImageObserver paramFriendImageObserver, Object paramObject)
    {
        this.observer = paramFriendImageObserver;
        this.image = paramObject;
    }

    public final void run()
    {
        // The parent must be a ListView, or this cast throws.
        ListView localListView = (ListView)this.observer.parent;

        // Applies the bitmap only while the position is still visible and the holder still shows
        // the friend whose avatar this is (a recycled holder may show another friend).
        if ((localListView.getFirstVisiblePosition() <= this.observer.position) && (localListView.getLastVisiblePosition() >= this.observer.position)
                && this.observer.url.equals(this.observer.holder.avatarUrl))
        {
            Bitmap localBitmap = (Bitmap)this.image;
            ImageView iv=this.observer.holder.avatarView;
            iv.setImageBitmap(localBitmap);
        }
    }

    final FriendImageObserver observer;
    final Object image;
}
