/*
 * Click handler that opens the activity's player dialog, whatever view it is attached to.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class BaccaratClickListener implements View.OnClickListener {
	final BaccaratActivity activity;

	BaccaratClickListener(BaccaratActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showPlayerDialog();
	}
}
