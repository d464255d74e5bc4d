/*
 * Single-die betting cell showing one die face and a vertical "1:rate" text. setState picks the
 * face, border and background for index 0 to 5 and sets label to "1" through "6". setSize converts
 * dp to pixels and makes the border 2 dp smaller than the content in each direction. Highlighting
 * only recolors the rate text.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;

public class SicboCell1 extends Cell {

	private ImageView diceImage;

	private VerticalTextView rateText;

	private LinearLayout content;

	public SicboCell1(Context context, int index) {
		super(context, index, true);
	}

	public SicboCell1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void initViews() {
		// border must be assigned here because the base class's fade and setState both use it.
		View.inflate(getContext(), R.layout.sicbo_cell_1, this);
		diceImage = (ImageView) findViewById(R.id.dice_img);
		rateText = (VerticalTextView) findViewById(R.id.rate);
		border = findViewById(R.id.border);
		content = (LinearLayout) findViewById(R.id.content);
	}

	@Override
	public final void setSize(int w, int h, Resources res) {
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				w, res.getDisplayMetrics());
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				h, res.getDisplayMetrics());
		LayoutParams contentLayoutParams = (LayoutParams) content
				.getLayoutParams();
		contentLayoutParams.width = width;
		contentLayoutParams.height = height;

		width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				w - 2, res.getDisplayMetrics());
		height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				h - 2, res.getDisplayMetrics());
		LayoutParams layoutParams = (LayoutParams) border.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
	}

	@Override
	public final void setState(int index, boolean showColor) {
		// These defaults cover indexes 1 to 4 for background, and index 5 for the border.
		int res = R.drawable.dice1;
		int borderRes = R.drawable.sicbo_line_right_conner_border;
		int background = R.drawable.sicbo_line;
		switch (index) {
		case 0:
			res = R.drawable.dice1;
			borderRes = R.drawable.sicbo_line_left_conner_border;
			// Index 0 takes the left-corner background above SDK 10 and the right-corner one
			// otherwise; index 5 does the reverse.
			background = (Build.VERSION.SDK_INT > 10) ? R.drawable.sicbo_line_left_conner
					: R.drawable.sicbo_line_right_conner;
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
			background = (Build.VERSION.SDK_INT > 10) ? R.drawable.sicbo_line_right_conner
					: R.drawable.sicbo_line_left_conner;
			label = "6";
			break;
		// An out-of-range index keeps the previous label, shows die 1, and sets the right-corner
		// border drawable as the cell background.
		default:
			res = R.drawable.dice1;
			background = R.drawable.sicbo_line_right_conner_border;
			break;
		}

		diceImage.setImageResource(res);
		// When showColor is false, the cell's existing background is kept; only the die image and
		// border change.
		if (showColor) {
			setBackgroundResource(background);
		}
		border.setBackgroundResource(borderRes);
	}

	@Override
	public final void setRate(int rate) {
		super.setRate(rate);
		// For example, a rate of 8 shows "1:8".
		rateText.setText("1:" + rate);
	}

	@Override
	public final void setHighlighted(boolean highlight) {
		if (highlight) {
			// Highlighted text is opaque dark red; otherwise it is pale yellow at alpha 178 out of
			// 255.
			rateText.setTextColor(Color.rgb(126, 3, 3));
		} else {
			rateText.setTextColor(Color.argb(178, 255, 240, 154));
		}
	}

}
