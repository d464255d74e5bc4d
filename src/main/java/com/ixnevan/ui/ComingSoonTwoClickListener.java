/*
 * Click handler with the same effect as the other coming-soon listener. It shows a short toast
 * with the coming-soon string, built from the application context and the activity's resources.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.Toast;

import com.dewakartu.indo.R;

final class ComingSoonTwoClickListener implements View.OnClickListener {
	
	final FriendListActivity activity;
	
	ComingSoonTwoClickListener(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.general_coming_soon), Toast.LENGTH_SHORT).show();
	}
	
}
