/*
 * Board cell labelled TRIPLEX, with a fixed layout and one border view. setState ignores the state
 * index. It shows no payout text and ignores highlighting, so selecting it changes only the
 * border.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dewakartu.indo.R;

public class SicboSixDice extends Cell {

	/**
	 * This constructor fixes the order at 0 and the board flag at true.
	 */
	public SicboSixDice(Context context) {
		super(context, 0, true);
	}

	public SicboSixDice(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void setState(int state, boolean border) {
		
		this.label = "TRIPLEX";
		this.border.setBackgroundResource(R.drawable.sicbo_line_border);
		// The boolean parameter shadows the border field and only controls the cell's own
		// background.
		if (border) {
			setBackgroundResource(R.drawable.sicbo_line);
		}
	}

	@Override
	public final void setRate(int rate) {
		super.setRate(rate);
	}

	@Override
	public final void setHighlighted(boolean highlight) {

	}

	@Override
	public final void initViews() {
		View.inflate(getContext(), R.layout.sixdice, this);
		border = (View) findViewById(R.id.border);
	}
	
}
