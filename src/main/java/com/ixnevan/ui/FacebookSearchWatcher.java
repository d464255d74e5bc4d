/*
 * Refilters the invite activity's friends on every edit of its search box, and shows the search
 * icon only while the box is empty.
 */
package com.ixnevan.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class FacebookSearchWatcher implements TextWatcher {

	final FacebookInviteActivity activity;
	
	FacebookSearchWatcher(FacebookInviteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void afterTextChanged(Editable edit) {
        // The whole current text is passed each time, so deleting characters widens the filter
        // again, and an empty string is passed when the box is cleared.
        activity.filterFriends(edit.toString());
        if (edit.toString().length() > 0) {
            activity.searchIcon.setVisibility(View.GONE);
        } else {
            activity.searchIcon.setVisibility(View.VISIBLE);
        }
	}
	
	@Override
	public final void beforeTextChanged(CharSequence seq, int start, int count, int after) {}
	
	@Override
	public final void onTextChanged(CharSequence seq, int start, int before, int count) {}
}
