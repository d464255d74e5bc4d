package com.ixnevan.ui.adapters;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filters the contacts by name. The shown list is rebuilt from the adapter's full cache; the
 * cache itself is left as it is.
 */
final class ContactFilter extends Filter {
    final ContactAdapter adapter;

    ContactFilter(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        ArrayList<Contact> list = adapter.filterByName(text);
        results.values = list;
        results.count = list.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        ContactAdapter.clearShownItems(adapter);
        // addAll fills only the shown list, not the cache.
        adapter.addAll((ArrayList<Contact>) results.values);
        adapter.notifyDataSetChanged();
    }
}
