/*
 * Runnable that ChipImageObserver posts to the grid item's own queue, so setIcon receives the
 * delivered bitmap on the UI thread.
 */
package com.ixnevan.customviews.adapters;

import android.graphics.Bitmap;

final class ChipImageUpdater
        implements Runnable
{
    ChipImageUpdater(ChipImageObserver paramChipImageObserver, Object paramObject)
    {
        this.observer = paramChipImageObserver;
        this.image = paramObject;
    }

    public final void run()
    {
        this.observer.item.setIcon((Bitmap)this.image);
    }

    final ChipImageObserver observer;
    final Object image;
}
