/*
 * Forwards every click on the bet button to MatchBetActivity.placeBet for the activity it was
 * built with; the clicked view is not used.
 */
package com.ixnevan.games.football2014;

import android.view.View;

final class BetButtonClickListener implements View.OnClickListener {

	final MatchBetActivity activity;
	
	BetButtonClickListener(final MatchBetActivity betActivity){
		
		activity = betActivity;
	}
	
	@Override
	public final void onClick(final View view) {
		
		MatchBetActivity.placeBet(activity);
	}
}
