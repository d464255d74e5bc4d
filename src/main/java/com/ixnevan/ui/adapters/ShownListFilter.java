/*
 * Shared Filter base. performFiltering asks the subclass for the cache's matches on the filter's
 * worker thread, and publishResults clears the shown items and adds those matches back on the UI
 * thread. The cache therefore only ever changes outside filtering.
 */
package com.ixnevan.ui.adapters;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filter of an adapter that keeps a full cache beside the shown items (ContactAdapter,
 * FriendListAdapter): the shown list is rebuilt from the cache's matches; the cache itself is
 * left as it is.
 */
abstract class ShownListFilter<T> extends Filter {
    /**
     * The adapter being filtered, kept as a raw ArrayAdapter; subclasses keep the same object
     * under its own type.
     */
    private final ArrayAdapter shownList;

    ShownListFilter(ArrayAdapter shownList) {
        this.shownList = shownList;
    }

    /** The cached items matching the constraint (which may be null). */
    abstract ArrayList<T> filterCache(CharSequence constraint);

    /** Clears only the shown items, keeping the cache. */
    abstract void clearShownItems();

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // filterCache must return a list, possibly empty; a null would fail on size() here.
        ArrayList<T> list = filterCache(constraint);
        results.values = list;
        results.count = list.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        // Clearing first keeps earlier matches from piling up under the new ones; the unchecked
        // cast holds because performFiltering stored an ArrayList<T>.
        clearShownItems();
        // addAll fills only the shown list, not the cache.
        shownList.addAll((ArrayList<T>) results.values);
        shownList.notifyDataSetChanged();
    }
}
