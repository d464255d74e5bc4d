/*
 * Seat listener that holds the activity and declares no methods of its own.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeatListener;

final class SeatEventStub implements PhomSeatListener
{
	final PhomActivity activity;
	
	SeatEventStub(final PhomActivity activity) {
		this.activity = activity;
	}
}
