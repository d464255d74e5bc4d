/*
 * Click handler for a feature that is not available yet. It shows a short toast with the shared
 * coming-soon string, taken from the friend list activity's resources and built with the
 * application context.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.Toast;

import com.dewakartu.indo.R;

final class ComingSoonClickListener3 implements View.OnClickListener {
	
	final FriendListActivity activity;
	
	ComingSoonClickListener3(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.general_coming_soon), Toast.LENGTH_SHORT).show();
	}
	
}
