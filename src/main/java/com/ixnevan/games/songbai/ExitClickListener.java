/*
 * Click listener that calls autoLogin on its PokerActivity each time the attached view is clicked.
 */
package com.ixnevan.games.songbai;

import android.view.View;

final class ExitClickListener implements
		View.OnClickListener {
	final PokerActivity activity;
	
	ExitClickListener(PokerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.autoLogin();
	}
}
