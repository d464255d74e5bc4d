/*
 * Click handler on the home screen that starts FreeChipsActivity3 with an intent built from the
 * application context.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

final class FreeChipsClickListener implements View.OnClickListener {
	
	final HomeActivity activity;
	
	FreeChipsClickListener(HomeActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity.getApplicationContext(), FreeChipsActivity3.class));
	}
	
}
