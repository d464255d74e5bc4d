/*
 * Pair-of-dice betting cell that shows two identical die faces. setState maps index 0 to 5 to
 * faces 1 to 6, with labels "1-1" to "6-6". It uses the plain border for those indexes and the
 * right-corner border otherwise. setSize converts dp to pixels like SicboCell1, with the border 2
 * dp smaller. This cell has no rate text, so setRate only stores the value, and highlighting does
 * nothing.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;

public class SicboCell2 extends Cell {

	private ImageView diceImage1;

	private ImageView diceImage2;

	private LinearLayout content;

	public SicboCell2(Context context, int index) {
		super(context, index, true);
	}

	public SicboCell2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void initViews() {
		View.inflate(getContext(), R.layout.sicbo_cell_2, this);
		diceImage1 = (ImageView) findViewById(R.id.dice1_img);
		diceImage2 = (ImageView) findViewById(R.id.dice2_img);
		border = findViewById(R.id.border);
		content = (LinearLayout) findViewById(R.id.content);
	}

	@Override
	public final void setSize(int w, int h, Resources res) {
		// Each dp value becomes pixels and is truncated. At density 1.5, w=40 and h=60 give
		// content 60x90 and border 57x87.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				w, res.getDisplayMetrics());
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				h, res.getDisplayMetrics());
		RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) content
				.getLayoutParams();
		contentLayoutParams.width = width;
		contentLayoutParams.height = height;

		width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				w - 2, res.getDisplayMetrics());
		height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				h - 2, res.getDisplayMetrics());
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) border
				.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
	}

	@Override
	public final void setState(int index, boolean showColor) {
		int res1 = R.drawable.dice1;
		int res2 = R.drawable.dice1;
		int borderRes = R.drawable.sicbo_line_border;
		// Both images always get the same drawable; an index outside 0 to 5 shows double 1 and
		// leaves label unchanged.
		switch (index) {
		case 0:
			res1 = res2 = R.drawable.dice1;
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
		// With showColor false, the existing background is kept; otherwise every index gets the
		// same sicbo_line background.
		if (showColor) {
			setBackgroundResource(R.drawable.sicbo_line);
		}
		border.setBackgroundResource(borderRes);
	}

	@Override
	public final void setRate(int rate) {
		super.setRate(rate);
	}

	@Override
	public final void setHighlighted(boolean highlight) {
		
	}

}
