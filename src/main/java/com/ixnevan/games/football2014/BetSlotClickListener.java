/*
 * Reports a slot's current pick and detail to an OnSlotSelectedListener when the slot's button is
 * clicked.
 */
package com.ixnevan.games.football2014;

import android.view.View;

import com.ixnevan.games.football2014.customviews.OnSlotSelectedListener;

final class BetSlotClickListener implements View.OnClickListener {

	final BetSlot slot;
	final OnSlotSelectedListener listener;
	
	BetSlotClickListener(final BetSlot slot, final OnSlotSelectedListener listener){
		
		this.slot = slot;
		this.listener = listener;
	}

	@Override
	public final void onClick(final View view) {

		// The fields are read at click time, so a later setSelection on the slot is seen; before
		// any setSelection both values are null.
		listener.onSlotSelected(slot.pick, slot.detail);
	}
}
