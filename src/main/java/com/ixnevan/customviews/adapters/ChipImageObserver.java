package com.ixnevan.customviews.adapters;

import com.ixnevan.customviews.GetChipGridItem;
import com.ixnevan.object.ChipEntry;

import java.util.Observable;
import java.util.Observer;

/**
 * Delivers a loaded chip image to one grid item view.
 */
final class ChipImageObserver
        implements Observer
{
    ChipImageObserver(ChipGridAdapter paramChipGridAdapter, GetChipGridItem paramGetChipGridItem, ChipEntry paramChipEntry)
    {
        this.adapter = paramChipGridAdapter;
        this.item = paramGetChipGridItem;
        this.chip = paramChipEntry;
    }

    public final void update(Observable paramObservable, Object paramObject)
    {
        // Skips null images, items no longer shown and items rebound to another entry. Posting to
        // the item's own queue runs setIcon on its UI thread.
        if ((paramObject != null) && (this.item.isShown()) && (this.item.getTag() == this.chip)) {
            this.item.post(new ChipImageUpdater(this, paramObject));
        }
    }

    final GetChipGridItem item;
    final ChipGridAdapter adapter;
    final ChipEntry chip;
}
