/*
 * Toast variant of the TRIPLEX cell. It is built with the board flag false and shows the payout as
 * "1:rate". setState ignores the state index, always sets the TRIPLEX label and sets only the
 * border drawable, never the cell's own background, whatever the border flag says. Highlighting
 * does nothing.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class SicboSixDiceToast extends Cell {

	public SicboSixDiceToast(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SicboSixDiceToast(Context context, int order) {
		super(context, order, false);
	}

	@Override
	public final void initViews() {
		
		View.inflate(getContext(), R.layout.sixdixe_toast, this);
		border = (View) findViewById(R.id.border);
		rateText = (TextView) findViewById(R.id.rate);
	}

	@Override
	public final void setState(int state, boolean border) {
		
		this.label = "TRIPLEX";
		this.border.setBackgroundResource(R.drawable.sicbo_line_border);
	}

	@Override
	public final void setRate(int rate) {
		super.setRate(rate);
		// For example, a rate of 30 shows as 1:30.
		rateText.setText("1:" + rate);
	}

	@Override
	public final void setHighlighted(boolean highlight) {

	}
	
	private TextView rateText;
}
