/*
 * View click listener that forwards back-button taps to the login activity's onBackBtnClicked with
 * a null view.
 */
package com.ixnevan.ui;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
	final LoginActivity	activity;

	BackButtonClickListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackBtnClicked(null);
	}
}
