/*
 * A Phom seat with one extra accessor, getScores, which returns the inherited getCashLocation
 * result. The three constructors pass straight through to PhomSeat, for creation in code or from a
 * layout.
 */
package com.ixnevan.games.songbai.empatsatu.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

/**
 * Seat of another player at the four-one table. It is a Phom seat; a card this seat passes to
 * another seat starts from its score point (see GameCardControllerPhom).
 */
public class EmpatSatuSeat extends PhomSeat {

	public EmpatSatuSeat(Context context) {
		super(context);
	}

	public EmpatSatuSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmpatSatuSeat(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
	}

	/**
	 * Screen location {x, y} of the seat's score (cash) label, where a passed card leaves from.
	 */
	public final int[] getScores() {
		return getCashLocation();
	}
}
