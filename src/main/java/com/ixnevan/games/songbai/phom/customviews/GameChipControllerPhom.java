/*
 * Positions the total bet label vertically for the current display height.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChipController;

public class GameChipControllerPhom extends GameChipController {

	public GameChipControllerPhom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameChipControllerPhom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void layoutForDisplay(Display d) {
		// The base top margin comes from a dimension resource.
		int marginTop = (int) getResources().getDimension(R.dimen.lieng_chip_center_margin_top);
		// Adds half of the display height above dimen320, for example 720 - 640 = 80 adds 40; a
		// shorter display makes the added amount negative.
		marginTop += (d.getHeight() - getResources().getDimensionPixelOffset(R.dimen.dimen320)) / 2;
		((RelativeLayout.LayoutParams)betMoneyTotal.getLayoutParams()).setMargins(0, marginTop, 0, 0);
	}

}
