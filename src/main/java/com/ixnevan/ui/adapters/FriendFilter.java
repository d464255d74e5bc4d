package com.ixnevan.ui.adapters;

import android.widget.Filter;

import com.ixnevan.object.TimedMessage;

import java.util.ArrayList;

/**
 * Filters the friend list by a "status prefix@@@name" constraint (see FriendListActivity.applyFilter).
 * The shown list is rebuilt from the adapter's full cache; the cache itself is left as it is.
 */
final class FriendFilter extends Filter {
    final FriendListAdapter adapter;

    FriendFilter(FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        String[] parts = FriendListAdapter.splitConstraint(constraint == null ? "" : constraint);
        ArrayList<TimedMessage> list;
        // Without a status prefix only the name is matched.
        if (parts[0].length() == 0) {
            list = adapter.filterByName(parts[1]);
        } else {
            list = adapter.filterByStatusAndName(parts[0], parts[1]);
        }
        results.values = list;
        results.count = list.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        FriendListAdapter.clearShownItems(adapter);
        // addAll fills only the shown list, not the cache.
        adapter.addAll((ArrayList<TimedMessage>) results.values);
        adapter.notifyDataSetChanged();
    }
}
