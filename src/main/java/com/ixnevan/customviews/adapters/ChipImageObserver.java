package com.ixnevan.customviews.adapters;

import com.ixnevan.customviews.GetChipGridItem;

import java.util.Observable;
import java.util.Observer;

/**
 * Delivers a loaded chip image to one grid item view.
 */
final class ChipImageObserver
        implements Observer
{
    ChipImageObserver(ChipGridAdapter paramChipGridAdapter, GetChipGridItem paramGetChipGridItem)
    {
        this.adapter = paramChipGridAdapter;
        this.item = paramGetChipGridItem;
    }

    public final void update(Observable paramObservable, Object paramObject)
    {
        // Skips null images and items no longer shown. Posting to the item's own queue runs
        // setIcon on its UI thread.
        if ((paramObject != null) && (this.item.isShown())) {
            this.item.post(new ChipImageUpdater(this, paramObject));
        }
    }

    final GetChipGridItem item;
    final ChipGridAdapter adapter;
}
