/*
 * Click handler that passes the tapped view to the activity's onBackBtnClicked.
 */
package com.ixnevan.games.lottery;

import android.view.View;

import com.ixnevan.ui.BaseActivity;

/**
 * The back button of the lottery screens.
 */
final class BackClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BackClickListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.onBackBtnClicked(view);
	}
}
