/*
 * Click listener that opens the combinations dialog of its RemiActivity through
 * RemiActivity.showCombinationsDialog.
 */
package com.ixnevan.games.songbai;

import android.view.View;

final class RemiClickListener implements
		View.OnClickListener {
	final RemiActivity activity;
	
	RemiClickListener(RemiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		RemiActivity.showCombinationsDialog(activity);
	}
}
