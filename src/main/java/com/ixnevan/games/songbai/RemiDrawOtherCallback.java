/*
 * Callback for the end of a draw animation to another player's seat. It sets that seat's
 * hidden-card count to the value from the draw message and ignores the message string. The seat
 * must be a PhomSeat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

final class RemiDrawOtherCallback implements MessageCallback
{
	final RemiDrawCardTask parent;
	final SeatGeneral seat;
	final int value;
	
	RemiDrawOtherCallback(RemiDrawCardTask parent, SeatGeneral seat, int value)
	{
		this.parent = parent;
		this.seat = seat;
		this.value = value;
	}
	
	@Override
	public final void onMessage(String arg0)
	{
		((PhomSeat)seat).setHiddenCount(value);
	}
}
