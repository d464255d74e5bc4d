/*
 * Opens the filter BackMenu, anchored on the activity's menu button, when that button is tapped.
 */
package com.ixnevan.us.transaction;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	MenuClickListener(LogActivity a) {
		activity = a;
	}

	private final LogActivity activity;

	@Override
	public final void onClick(View v) {
		activity.menu.show(activity.menuButton);
	}
}
