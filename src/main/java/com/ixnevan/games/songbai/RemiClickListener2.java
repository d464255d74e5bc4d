package com.ixnevan.games.songbai;

import android.view.View;

/**
 * Calls kick on the activity, whichever view was clicked.
 */
final class RemiClickListener2 implements View.OnClickListener
{
	/**
	 * Parent activity
	 */
	final RemiStandardActivity activity;
	
	/**
	 * Create parameterized instance of class
	 * @param activity Parent activity
	 */
	RemiClickListener2(final RemiStandardActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		RemiStandardActivity.showCombinationsDialog(this.activity);
	}
}
