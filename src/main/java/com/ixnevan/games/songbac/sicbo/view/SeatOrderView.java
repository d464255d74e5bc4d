/*
 * Base layout for seat views. Its constructor reads an integer order from slot 0 of
 * AttrIds.attrsSeventeen, defaulting to 0, for subclasses to use.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mimeza.res.AttrIds;

public abstract class SeatOrderView extends RelativeLayout {

	protected int order;

	public SeatOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Load attributes
		TypedArray a = this.getContext().getTheme()
				.obtainStyledAttributes(attrs, AttrIds.attrsSeventeen, 0, 0);

		try {
			// Get order
			order = a.getInteger(0, 0);
		} finally {
			// Recycling in finally releases the TypedArray even when reading fails.
			a.recycle();
		}
	}

}
