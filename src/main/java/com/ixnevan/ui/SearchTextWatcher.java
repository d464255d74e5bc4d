/*
 * Refilters the contact list as the search text changes, and shows a clear button in place of the
 * search icon while text is present.
 */
package com.ixnevan.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

	final ContactActivity activity;

    SearchTextWatcher(ContactActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void afterTextChanged(Editable text) {
		CharSequence head = "";
    	if (activity.mode == 0) {
			// In mode 0 the selected spinner item picks the filter prefix. An id outside 0 to 3
			// returns early, skipping both the filter and the icon update.
			switch (activity.filterSpinner.getSelectedItem().getItemId()) {
				case 0: head = ContactActivity.filterPrefixAll; break;
				case 1: head = ContactActivity.filterPrefixOnline; break;
				case 2: head = ContactActivity.filterPrefixOffline; break;
				case 3: head = ContactActivity.filterPrefixPlaying; break;
				default: return;
			}
		} else if (activity.mode == 1) {
    		// Mode 1 and any mode other than 0 filter with an empty prefix.
    		head = "";
		}
    	// Unlike SearchTypeListener, this passes the text untrimmed, so "ab " keeps its trailing
    	// space.
    	ContactActivity.applyFilter(activity, head, text.toString());
    	if (text.toString().length() > 0) {
     	   activity.clearButton.setVisibility(View.VISIBLE);
     	   activity.searchIcon.setVisibility(View.GONE);
    	} else {
    	   activity.clearButton.setVisibility(View.GONE);
    	   activity.searchIcon.setVisibility(View.VISIBLE);
    	}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
