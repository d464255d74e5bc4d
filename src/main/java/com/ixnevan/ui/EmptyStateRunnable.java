/*
 * Runs on the friend list handler to set the empty-list message for a status code, then always
 * hides the loading layout.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.popup.SpinnerValueItem;

final class EmptyStateRunnable implements Runnable {
	
	final StatusListener listener;
	/**
	 * 0 hides the message. 1 shows the empty-list string, 2 the no-search-result string, and 3 the
	 * empty-list string followed by the quoted filter title. Any other value leaves the message as
	 * it is.
	 */
	final int state;
	
	EmptyStateRunnable(StatusListener listenerObj, int st) {
		this.listener = listenerObj;
		this.state = st;
	}
	
	@Override
	public final void run() {
		switch (state) {
			case 1:
				listener.activity.emptyMessageView.setVisibility(View.VISIBLE);
				listener.activity.emptyMessageView.setText(listener.activity.getString(R.string.friendlist_empty_message));
				break;
			case 2:
				listener.activity.emptyMessageView.setVisibility(View.VISIBLE);
				listener.activity.emptyMessageView.setText(listener.activity.getString(R.string.friendlist_search_no_result));
				break;
			case 3:
				listener.activity.emptyMessageView.setVisibility(View.VISIBLE);
				// The selected spinner item is cast to SpinnerValueItem. For example, a selected
				// title Online gives the empty-list text, a space, then "Online" in quotes.
				String filterTitle = ((SpinnerValueItem) listener.activity.filterSpinner.getSelectedItem()).getTitle();
				listener.activity.emptyMessageView.setText(listener.activity.getString(R.string.friendlist_empty_message) + " \"" + filterTitle + "\"");
				break;
			case 0:
				listener.activity.emptyMessageView.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		
		// This runs after the switch for every state, unknown ones included.
		listener.activity.loadingLayout.setVisibility(View.GONE);
		
	}
	
}
