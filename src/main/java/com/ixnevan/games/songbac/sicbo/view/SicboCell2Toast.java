/*
 * Pair-of-dice cell variant that shows two identical die faces and a "1:rate" text. setState maps
 * index 0 to 5 to faces 1 to 6 with labels "1-1" to "6-6". Index 0 gets the left-corner border,
 * indexes 1 to 5 the plain border, and other values the right-corner border. showColor is ignored
 * and highlighting does nothing.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class SicboCell2Toast extends Cell {

	private ImageView diceImage1;

	private ImageView diceImage2;

	private TextView rateText;

	private RelativeLayout content;

	public SicboCell2Toast(Context context, int index) {
		super(context, index, false);
	}

	public SicboCell2Toast(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void initViews() {
		View.inflate(getContext(), R.layout.sicbo_cell_2_with_text, this);
		diceImage1 = (ImageView) findViewById(R.id.dice1_img);
		diceImage2 = (ImageView) findViewById(R.id.dice2_img);
		rateText = (TextView) findViewById(R.id.rate);
		border = findViewById(R.id.border);
		content = (RelativeLayout) findViewById(R.id.content);
	}

	@Override
	public final void setState(int index, boolean showColor) {
		int res1 = R.drawable.dice1;
		int res2 = R.drawable.dice1;
		int borderRes = R.drawable.sicbo_line_border;
		// An out-of-range index shows double 1 and leaves the previous label in place.
		switch (index) {
		case 0:
			res1 = res2 = R.drawable.dice1;
			borderRes = R.drawable.sicbo_line_left_conner_border;
			label = "1-1";
			break;
		case 1:
			res1 = res2 = R.drawable.dice2;
			label = "2-2";
			break;
		case 2:
			res1 = res2 = R.drawable.dice3;
			label = "3-3";
			break;
		case 3:
			res1 = res2 = R.drawable.dice4;
			label = "4-4";
			break;
		case 4:
			res1 = res2 = R.drawable.dice5;
			label = "5-5";
			break;
		case 5:
			res1 = res2 = R.drawable.dice6;
			label = "6-6";
			break;
		default:
			res1 = res2 = R.drawable.dice1;
			borderRes = R.drawable.sicbo_line_right_conner_border;
			break;
		}
		diceImage1.setImageResource(res1);
		diceImage2.setImageResource(res2);
		border.setBackgroundResource(borderRes);
	}

	@Override
	public final void setHighlighted(boolean highlight) {
		
	}

	@Override
	public final void setRate(int rate) {
		// The base class stores the rate and the text shows it; for example, 10 shows "1:10".
		super.setRate(rate);
		rateText.setText("1:" + rate);
	}

}
