/*
 * Message callback for another player's draw animation. It ignores the message that arrives and
 * sets the seat's hidden card count, after a cast to PhomSeat, to the count read from the draw
 * packet.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

final class DrawPhomCardCallback implements MessageCallback {
	final SeatGeneral seat;
	final int index;
	final DrawCardRunnable owner;

	DrawPhomCardCallback(DrawCardRunnable owner, SeatGeneral seat, int index) {
		this.owner = owner;
		this.seat = seat;
		this.index = index;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixnevan.customviews.base.MessageCallback#onMessage(java.lang
	 * .String)
	 */
	@Override
	public final void onMessage(String message) {
		((PhomSeat) this.seat).setHiddenCount(this.index);
	}
}
