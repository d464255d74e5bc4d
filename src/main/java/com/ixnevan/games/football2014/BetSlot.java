/*
 * Wraps one slot layout's title and action button and remembers the pick and detail last given to
 * setSelection. setOnSelectListener wires the button so that a click reports the stored pair, and
 * updateDisplay or updateText refresh the labels and the enabled state.
 */
package com.ixnevan.games.football2014;

import android.text.Spanned;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.football2014.customviews.OnSlotSelectedListener;

public final class BetSlot {
	
	TextView title;
	Button actionButton;
	BetPick pick;
	BetDetail detail;

	public BetSlot(final LinearLayout slotLayout){
		
		title = (TextView) slotLayout.findViewById(R.id.slotname);
		actionButton = (Button) slotLayout.findViewById(R.id.slotactionbet);
	}
	
	/**
	 * Only the presence of alignRight matters; its value is never read, and any value right-aligns
	 * the title.
	 */
	public BetSlot(final LinearLayout slotLayout, final byte alignRight){
		
		title = (TextView) slotLayout.findViewById(R.id.slotname);
		title.setGravity(Gravity.RIGHT);
		actionButton = (Button) slotLayout.findViewById(R.id.slotactionbet);
	}
	
	public final void updateDisplay(final Spanned content, final String button, final int isBetable){
		
		title.setText(content);
		actionButton.setText(button);
		actionButton.setEnabled(isBetable != 0);
		// mutate() gives this button its own drawable state, so the alpha change does not reach
		// other views sharing the same background; 96 dims a disabled button and 255 restores it.
		actionButton.getBackground().mutate().setAlpha(isBetable == 0 ? 96 : 255);
	}
	
	public final void setOnSelectListener(final OnSlotSelectedListener listener){
		
		// A null listener leaves any earlier click listener in place.
		if(listener != null){
			actionButton.setOnClickListener(new BetSlotClickListener(this, listener));
		}
	}
	
	public final void setSelection(final BetPick betPick, final BetDetail betData){

		pick = betPick;
		detail = betData;
	}
	
	/**
	 * Unlike updateDisplay, this leaves the background alpha as it was last set.
	 */
	public final void updateText(final String content, final String button, final int isBetable){
		
		title.setText(content);
		actionButton.setText(button);
		actionButton.setEnabled(isBetable != 0);
	}
}
