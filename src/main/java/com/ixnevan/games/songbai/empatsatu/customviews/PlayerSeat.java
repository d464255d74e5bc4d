/*
 * Adds nothing to the Phom player seat. Its three constructors forward the context, attributes and
 * style, so the seat can be built in code or inflated from a layout.
 */
package com.ixnevan.games.songbai.empatsatu.customviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The local player's seat at the four-one table. It behaves as the Phom player seat (the activity
 * casts it to that type to set its listeners and controls).
 */
public class PlayerSeat extends com.ixnevan.games.songbai.phom.customviews.PlayerSeat {

	public PlayerSeat(Context context) {
		super(context);
	}

	public PlayerSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayerSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
