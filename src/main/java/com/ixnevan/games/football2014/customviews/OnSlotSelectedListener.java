/*
 * Callback that BetSlotClickListener invokes with the pick and detail stored on a clicked BetSlot.
 */
package com.ixnevan.games.football2014.customviews;

import com.ixnevan.games.football2014.BetDetail;
import com.ixnevan.games.football2014.BetPick;

public interface OnSlotSelectedListener {
	
	public void onSlotSelected(final BetPick betPick, final BetDetail betData);
}
