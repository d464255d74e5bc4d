/*
 * Click handler that clears the friend list activity's search field by setting its text to the
 * empty string.
 */
package com.ixnevan.ui;

import android.view.View;

final class ClearSearchClickListener2 implements View.OnClickListener {
	
	final FriendListActivity activity;
	
	ClearSearchClickListener2(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onClick(View view) {
		activity.searchField.setText("");
		
	}
	
}
