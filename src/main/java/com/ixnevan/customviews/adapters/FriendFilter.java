/*
 * A Filter over the adapter's allFriends list. It builds the matching list off the UI thread in
 * performFiltering, then replaces the adapter's shown items with it in publishResults.
 */
package com.ixnevan.customviews.adapters;

import android.widget.Filter;

import com.ixnevan.ui.FacebookFriend;

import java.util.ArrayList;

/**
 * Filters the friends adapter by name. An empty query shows every friend again.
 */
public final class FriendFilter extends Filter {
  final FriendsAdapter adapter;

  FriendFilter(FriendsAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  protected final FilterResults performFiltering(CharSequence constraint) {
    FilterResults results = new FilterResults();
    ArrayList<FacebookFriend> list;
    if (constraint == null || constraint.length() == 0) {
      // An empty or null query uses a copy of allFriends, so clearing the adapter later cannot
      // empty the result.
      list = new ArrayList<FacebookFriend>(adapter.allFriends);
    } else {
      // The query is lowercased before matching; for example, "AnN" is searched as "ann".
      list = adapter.filterFriends(constraint.toString().toLowerCase());
    }
    results.values = list;
    results.count = list.size();
    return results;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected final void publishResults(CharSequence constraint, FilterResults results) {
    // The displayed list is replaced; allFriends, the source, is left as it is.
    ArrayList<FacebookFriend> list = (ArrayList<FacebookFriend>) results.values;
    // Notify-on-change is turned off so that each remove and insert does not trigger its own
    // refresh.
    adapter.setNotifyOnChange(false);
    // Always removing item 0 until the count reaches zero empties the adapter.
    while (adapter.getCount() > 0) {
      adapter.remove(adapter.getItem(0));
    }
    for (FacebookFriend friend : list) {
      adapter.insert(friend, adapter.getCount());
    }
    // One notify at the end refreshes the list once after the swap.
    adapter.notifyDataSetChanged();
  }
}
