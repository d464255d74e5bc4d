package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

/**
 * Sets the seat's hidden card count. The seat must be a PhomSeat, or run throws
 * ClassCastException.
 */
final class PhomSeatSetTask
	implements Runnable
{
	/**
	 * Parent activity
	 */
	final RemiStandardActivity activity;
	
	/**
	 * Seat cards
	 */
	final SeatGeneral seat;
	
	/**
	 * Card count
	 */
	final int index;
	
	/**
	 * Create parameterized instance of class
	 * @param activity Parent activity
	 * @param seat Seat cards
	 * @param index Card count
	 */
    PhomSeatSetTask(RemiStandardActivity activity, SeatGeneral seat, int index)
    {
    	this.activity = activity;
		this.seat = seat;
		this.index = index;
    }
    
    @Override
	public final void run()
	{
		((PhomSeat) this.seat).setHiddenCount(this.index);
	}
}
