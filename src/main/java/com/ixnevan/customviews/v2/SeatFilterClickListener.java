/*
 * Maps a click on a seat filter button to selectSeat: the all button gives -1, and the five and
 * nine buttons give 5 and 9. Other views are ignored.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

final class SeatFilterClickListener implements View.OnClickListener {
	final LobbyFilterSeatView owner;
	
	SeatFilterClickListener(LobbyFilterSeatView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (v == owner.allButton) {
			owner.selectSeat(-1);
			
		} else if (v == owner.fiveButton) {
			owner.selectSeat(5);
			
		} else if (v == owner.nineButton) {
			owner.selectSeat(9);
		}
	}
}
