/*
 * Board cell for a bet on a pair of dice faces. It inflates a layout with two dice images, a
 * payout text and a border view, and initViews must run before setState, setRate or setHighlighted
 * because they use the fields it fills. setState maps a state index from 0 to 14 to the pair's
 * faces, its label and its backgrounds, with corner drawables at both ends. setSize resizes only
 * the border view, setRate writes the payout as "1:rate", and setHighlighted switches the payout
 * text between dark red and a translucent pale yellow.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class SicboCell2WithText extends Cell {

	public SicboCell2WithText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SicboCell2WithText(Context context, int order, boolean board) {
		super(context, order, board);
	}

	@Override
	public final void initViews() {
		
		// Inflates into this view itself, so the findViewById calls below search the children just
		// added.
		View.inflate(getContext(), R.layout.sicbo_cell_2_with_text, this);
		dice1Img = (ImageView) findViewById(R.id.dice1_img);
		dice2Img = (ImageView) findViewById(R.id.dice2_img);
		rateText = (TextView) findViewById(R.id.rate);
		border = findViewById(R.id.border);
	}

	@Override
	public final void setSize(int width, int height, Resources res) {
		// Sizes arrive in dp and lose 2 before conversion, so 50 x 40 dp becomes 48 x 38 dp, which
		// is 96 x 76 px at density 2. The int cast drops any fraction.
		width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width - 2, res.getDisplayMetrics());
		height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height - 2, res.getDisplayMetrics());
		final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) border.getLayoutParams();
		lp.width = width;
		lp.height = height;
	}

	@Override
	public final void setState(int state, boolean border) {
		
		// Defaults fit the middle cells: plain line background, plain border and face 1 as the
		// first die.
		int id = R.drawable.sicbo_line_border;
		int drawableId = R.drawable.sicbo_line;
		int dice01 = R.drawable.dice1;
		int dice02 = R.drawable.dice2;
		
		// States list the 15 distinct pairs in order: 0 to 4 pair 1 with 2 to 6, 5 to 8 pair 2
		// with 3 to 6, 9 to 11 pair 3, 12 to 13 pair 4, and 14 is 5-6. For example, state 10 gives
		// dice 3 and 5 and label 3-5.
		switch (state) {
		case 0:
			drawableId = R.drawable.sicbo_line_left_conner;
			// On API level 10 or lower the left and right corner backgrounds are swapped for the
			// end cells. The border drawables are not swapped.
			if (Build.VERSION.SDK_INT <= 10) {
				drawableId = R.drawable.sicbo_line_right_conner;
			}
			dice02 = R.drawable.dice2;						
			id = R.drawable.sicbo_line_left_conner_border;
			this.label = "1-2";
			break;
		case 1:
			dice02 = R.drawable.dice3;
			this.label = "1-3";
			break;
		case 2:
			dice02 = R.drawable.dice4;
			this.label = "1-4";
			break;
		case 3:
			dice02 = R.drawable.dice5;
			this.label = "1-5";
			break;
		case 4:
			dice02 = R.drawable.dice6;
			this.label = "1-6";
			break;
		case 5:
			dice02 = R.drawable.dice3;
			dice01 = R.drawable.dice2; 			// 2
			this.label = "2-3";
			break;
		case 6:
			dice02 = R.drawable.dice4;
			dice01 = R.drawable.dice2; 			// 2
			this.label = "2-4";
			break;
		case 7:
			dice02 = R.drawable.dice5;
			dice01 = R.drawable.dice2; 			// 2
			this.label = "2-5";
			break;
		case 8:
			dice02 = R.drawable.dice6;
			dice01 = R.drawable.dice2; 			// 2
			this.label = "2-6";
			break;
		case 9:
			dice02 = R.drawable.dice4;
			dice01 = R.drawable.dice3; 			// 3
			this.label = "3-4";
			break;
		case 10:
			dice02 = R.drawable.dice5;
			dice01 = R.drawable.dice3; 			// 3
			this.label = "3-5";
			break;
		case 11:
			dice02 = R.drawable.dice6;
			dice01 = R.drawable.dice3; 			// 3
			this.label = "3-6";
			break;
		case 12:
			dice02 = R.drawable.dice5;
			dice01 = R.drawable.dice4;			// 4
			this.label = "4-5";
			break;
		case 13:
			dice02 = R.drawable.dice6;
			dice01 = R.drawable.dice4;			// 4
			this.label = "4-6";
			break;
		case 14:
			dice02 = R.drawable.dice6;
			dice01 = R.drawable.dice5;			// 5
			this.label = "5-6";
			drawableId = R.drawable.sicbo_line_right_conner;
			if (Build.VERSION.SDK_INT <= 10) {
				drawableId = R.drawable.sicbo_line_left_conner;
			}
			id = R.drawable.sicbo_line_right_conner_border;
			break;
		// An out-of-range state shows faces 1 and 1 with the right-corner border and keeps
		// whatever label the cell already had.
		default:
			id = R.drawable.sicbo_line_right_conner_border;
			dice02 = R.drawable.dice1;
			break;
		}
		dice1Img.setImageResource(dice01);
		dice2Img.setImageResource(dice02);
		this.border.setBackgroundResource(id);
		// The boolean parameter shadows the border field, which is why the field is reached
		// through this.border. The flag only decides whether the cell's own background is set.
		if (border) {
			setBackgroundResource(drawableId);
		}
	}

	@Override
	public final void setRate(int rate) {
		super.setRate(rate);
		rateText.setText("1:" + rate);
	}

	@Override
	public final void setHighlighted(boolean highlight) {
		if (highlight) {
			// A highlighted cell gets dark red text. Otherwise the text is pale yellow at 0xB2
			// alpha, which is 178 of 255, or about 70% opacity.
			this.rateText.setTextColor(Color.rgb(126, 3, 3));
		} else {
			this.rateText.setTextColor(Color.argb(0xB2, 255, 240, 154));
		}
	}
	
	private ImageView dice1Img;
	private ImageView dice2Img;
	private TextView rateText;
}
