package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeatListener;

/**
 * Holds only the parent activity and adds no methods of its own.
 */
final class RemiPhomSeatListener
	implements PhomSeatListener
{
	/**
	 * Parent activity
	 */
	final RemiActivity activity;
	
	/**
	 * Create parameterized instance of class
	 * @param activity Parent activity
	 */
	RemiPhomSeatListener(final RemiActivity activity)
	{
		this.activity = activity;
	}
}
