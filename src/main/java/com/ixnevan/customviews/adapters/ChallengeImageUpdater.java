/*
 * Runs on the adapter's handler thread and sets a delivered challenge icon, but only if the row
 * still shows the same position.
 */
package com.ixnevan.customviews.adapters;

import android.graphics.Bitmap;
import android.widget.ListView;

final class ChallengeImageUpdater
        implements Runnable
{
    ChallengeImageUpdater(ChallengeImageObserver paramChallengeImageObserver, Object paramObject)
    {
        this.observer = paramChallengeImageObserver;
        this.image = paramObject;
    }

    public final void run()
    {
        ListView localListView = (ListView)this.observer.parent;
        // The parent must be a ListView, or the cast throws. The position must be in the visible
        // range, and the holder's icon view must still map to that position. A holder recycled for
        // another row fails this check, and the image is dropped.
        if ((localListView.getFirstVisiblePosition() <= this.observer.position) && (this.observer.position <= localListView.getLastVisiblePosition())
                && (localListView.getPositionForView(this.observer.holder.iconView) == this.observer.position))
        {
            Bitmap localBitmap = (Bitmap)this.image;
            this.observer.holder.iconView.setImageBitmap(localBitmap);
        }
    }

    final ChallengeImageObserver observer;
    final Object image;
}
