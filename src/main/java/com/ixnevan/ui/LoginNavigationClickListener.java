/*
 * Click listener on the login home screen that opens LoginActivity with an intent built on the
 * application context.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

final class LoginNavigationClickListener implements View.OnClickListener {
	final LoginHomeActivity	activity;

	LoginNavigationClickListener(final LoginHomeActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
		activity.startActivity(intent);
	}
}
