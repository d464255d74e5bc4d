/*
 * Clears the contact search field; setting the text fires any TextWatcher attached to that field,
 * and that watcher refilters the list.
 */
package com.ixnevan.ui;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {

	final ContactActivity activity;
	
	ClearSearchClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.searchField.setText("");
	}
}
