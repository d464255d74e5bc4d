/*
 * Friend-list filter: FriendListAdapter splits the constraint into a status prefix and a name, and
 * its cache is searched by name alone or by both. ShownListFilter then republishes the matches
 * into the shown list.
 */
package com.ixnevan.ui.adapters;

import com.ixnevan.object.TimedMessage;

import java.util.ArrayList;

/**
 * Filters the friend list by a "status prefix@@@name" constraint (see FriendListActivity.applyFilter).
 * The shown list is rebuilt from the adapter's full cache; the cache itself is left as it is.
 */
final class FriendFilter extends ShownListFilter<TimedMessage> {
    final FriendListAdapter adapter;

    FriendFilter(FriendListAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    final ArrayList<TimedMessage> filterCache(CharSequence constraint) {
        // splitConstraint returns the status prefix at index 0 and the name at index 1. A null
        // constraint is passed as "", so splitConstraint always gets a value.
        String[] parts = FriendListAdapter.splitConstraint(constraint == null ? "" : constraint);
        // Without a status prefix only the name is matched.
        if (parts[0].length() == 0) {
            return adapter.filterByName(parts[1]);
        }
        return adapter.filterByStatusAndName(parts[0], parts[1]);
    }

    @Override
    final void clearShownItems() {
        FriendListAdapter.clearShownItems(adapter);
    }
}
