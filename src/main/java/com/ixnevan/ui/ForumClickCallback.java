/*
 * Selecting an entry on the home screen opens ForumActivity. The intent is built from the
 * application context, carries a true forum flag and a fixed address under the web URL extra key,
 * and is started from the home activity.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.customviews.UserSelectListener;
import com.ixnevan.object.ActivityEntry;

final class ForumClickCallback implements UserSelectListener {
	
	final HomeActivity activity;
	
	ForumClickCallback(HomeActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onSelected(ActivityEntry activityEntry) {
		// start web view
		Intent web = new Intent(activity.getApplicationContext(), ForumActivity.class);
		web.putExtra("com.ixnevan.us.forum_flag", true);
		web.putExtra("com.ixnevan.us.web_url", "http://forum.example/");
		activity.startActivity(web);
	}
	
}
