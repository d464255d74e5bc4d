/*
 * Single-die cell variant with its own layout, showing a die face and a "1:rate" text. setState
 * maps index 0 to 5 to dice 1 to 6 and labels "1" to "6". Indexes 0 and 5 get corner borders, and
 * the others get the plain border. showColor is ignored, so the background is never set here, and
 * highlighting does nothing.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class SicboCell1Toast extends Cell {

	private ImageView diceImage;

	private TextView rateText;

	private LinearLayout content;

	public SicboCell1Toast(Context context, int index) {
		super(context, index, false);
	}

	public SicboCell1Toast(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void initViews() {
		View.inflate(getContext(), R.layout.sicbo_cell_1_toast, this);
		diceImage = (ImageView) findViewById(R.id.dice_img);
		rateText = (TextView) findViewById(R.id.rate);
		border = findViewById(R.id.border);
		content = (LinearLayout) findViewById(R.id.content);
	}

	@Override
	public final void setState(int index, boolean showColor) {
		// With no default case, an index outside 0 to 5 shows die 1 with the right-corner border
		// and leaves label unchanged.
		int res = R.drawable.dice1;
		int borderRes = R.drawable.sicbo_line_right_conner_border;
		switch (index) {
		case 0:
			res = R.drawable.dice1;
			borderRes = R.drawable.sicbo_line_left_conner_border;
			label = "1";
			break;
		case 1:
			res = R.drawable.dice2;
			borderRes = R.drawable.sicbo_line_border;
			label = "2";
			break;
		case 2:
			res = R.drawable.dice3;
			borderRes = R.drawable.sicbo_line_border;
			label = "3";
			break;
		case 3:
			res = R.drawable.dice4;
			borderRes = R.drawable.sicbo_line_border;
			label = "4";
			break;
		case 4:
			res = R.drawable.dice5;
			borderRes = R.drawable.sicbo_line_border;
			label = "5";
			break;
		case 5:
			res = R.drawable.dice6;
			borderRes = R.drawable.sicbo_line_right_conner_border;
			label = "6";
			break;
		}
		diceImage.setImageResource(res);
		border.setBackgroundResource(borderRes);
	}

	@Override
	public final void setHighlighted(boolean highlight) {
		
	}

	@Override
	public final void setRate(int rate) {
		// The rate is stored by the base class and shown as text; for example, 6 shows "1:6".
		super.setRate(rate);
		rateText.setText("1:" + rate);
	}

}
