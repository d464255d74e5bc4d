/*
 * Sets the contact list's empty-state message from an index, then hides the loading view.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.popup.SpinnerValueItem;

final class ProgressStateUpdater implements Runnable {

	final ProgressStateListener parent;
	final int index;
	
	ProgressStateUpdater(ProgressStateListener parent, int index) {
		this.parent = parent;
		this.index = index;
	}

	public final void run() {
		// 0 hides the message, 1 shows the empty text and 2 the no-result text. 3 shows the empty
		// text plus the selected filter's title in quotes; for example, title Online adds "Online"
		// after the text. Any other index leaves the message as it was.
		switch (index) {
			case 0:
				parent.activity.emptyMessageView.setVisibility(View.GONE);
				break;
			case 1:
				parent.activity.emptyMessageView.setVisibility(View.VISIBLE);
				parent.activity.emptyMessageView.setText(parent.activity.getString(R.string.friendlist_empty_message));
				break;
			case 2:
				parent.activity.emptyMessageView.setVisibility(View.VISIBLE);
				parent.activity.emptyMessageView.setText(parent.activity.getString(R.string.friendlist_search_no_result));
				break;
			case 3:
				parent.activity.emptyMessageView.setVisibility(View.VISIBLE);
				parent.activity.emptyMessageView.setText(parent.activity.getString(R.string.friendlist_empty_message)
						+ " \"" + ((SpinnerValueItem) parent.activity.filterSpinner.getSelectedItem()).getTitle() + "\"");
				break;
		}
		
		// Runs for every index, including unknown ones.
		parent.activity.loadingView.setVisibility(View.GONE);
	}
}
