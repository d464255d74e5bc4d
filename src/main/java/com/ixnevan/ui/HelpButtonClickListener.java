/*
 * View click listener that forwards help-button taps to the login activity's onHelpBtnClicked with
 * a null view.
 */
package com.ixnevan.ui;

import android.view.View;

final class HelpButtonClickListener implements View.OnClickListener {
	final LoginActivity	activity;

	HelpButtonClickListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.onHelpBtnClicked(null);
	}
}
