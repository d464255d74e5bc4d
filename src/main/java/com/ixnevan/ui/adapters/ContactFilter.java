/*
 * Name filter for ContactAdapter: the typed text is normalised here and matched by the adapter,
 * and ShownListFilter then shows the matches without changing the full cache.
 */
package com.ixnevan.ui.adapters;

import java.util.ArrayList;

/**
 * Filters the contacts by name. The shown list is rebuilt from the adapter's full cache; the
 * cache itself is left as it is.
 */
final class ContactFilter extends ShownListFilter<Contact> {
    final ContactAdapter adapter;

    ContactFilter(ContactAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    final ArrayList<Contact> filterCache(CharSequence constraint) {
        // A null constraint becomes "", and trimming plus lower-casing makes "  Ann " and "ann"
        // the same query string.
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        return adapter.filterByName(text);
    }

    @Override
    final void clearShownItems() {
        ContactAdapter.clearShownItems(adapter);
    }
}
