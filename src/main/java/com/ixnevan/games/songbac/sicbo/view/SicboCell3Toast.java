/*
 * Toast variant of the triple cell. It shows the same three matching dice for states 0 to 5, adds
 * a payout text, and is built with the board flag false. Unlike the board version it never sets
 * its own background, and its content container is a RelativeLayout. setSize gives the content the
 * full size and the border 2 dp less, setRate writes "1:rate", and highlighting does nothing.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class SicboCell3Toast extends Cell {

	public SicboCell3Toast(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SicboCell3Toast(Context context, int order) {
		super(context, order, false);
	}

	@Override
	public final void initViews() {
		
		View.inflate(getContext(), R.layout.sicbo_cell_3_toast, this);
		dice1Img = (ImageView) findViewById(R.id.dice1_img);
		dice2Img = (ImageView) findViewById(R.id.dice2_img);
		dice3Img = (ImageView) findViewById(R.id.dice3_img);
		border = (View) findViewById(R.id.border);
		rateText = (TextView) findViewById(R.id.rate_sicbocell3_toast);
		content = (RelativeLayout) findViewById(R.id.content);
	}

	@Override
	public final void setSize(int width, int height, Resources res) {
		// For example, 40 x 40 dp sizes the content at 40 x 40 dp and the border at 38 x 38 dp
		// before pixel conversion. Both casts drop fractions.
		int scaledWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, res.getDisplayMetrics());
		int scaledHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, res.getDisplayMetrics());
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.content.getLayoutParams();
		lp.width = scaledWidth;
		lp.height = scaledHeight;
		
		width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width - 2, res.getDisplayMetrics());
		height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height - 2, res.getDisplayMetrics());
		lp = (RelativeLayout.LayoutParams) this.border.getLayoutParams();
		lp.width = width;
		lp.height = height;
	}

	@Override
	public final void setState(int state, boolean border) {
		
		int dice = R.drawable.dice1;
		// State 5 puts face 6 on every die with label 6-6-6. Other values keep face 1 and the
		// previous label.
		switch (state) {
		case 0:
			this.label = "1" + "-" + "1" + "-" + "1";
			break;
		case 1:
			dice = R.drawable.dice2;
			this.label = "2" + "-" + "2" + "-" + "2";
			break;
		case 2:
			dice = R.drawable.dice3;
			this.label = "3" + "-" + "3" + "-" + "3";
			break;
		case 3:
			dice = R.drawable.dice4;
			this.label = "4" + "-" + "4" + "-" + "4";
			break;
		case 4:
			dice = R.drawable.dice5;
			this.label = "5" + "-" + "5" + "-" + "5";
			break;
		case 5:
			dice = R.drawable.dice6;
			this.label = "6" + "-" + "6" + "-" + "6";
			break;
		default:
			break;
		}
		dice1Img.setImageResource(dice);
		dice2Img.setImageResource(dice);
		dice3Img.setImageResource(dice);
		int id = R.drawable.sicbo_line_border;
		// Only the border view's drawable is set. The cell's own background stays as the layout
		// defines it, whatever the flag says.
		this.border.setBackgroundResource(id);
	}

	@Override
	public final void setRate(int rate) {
		super.setRate(rate);
		// The payout is shown as 1:rate, so a rate of 150 reads 1:150.
		rateText.setText("1:" + rate);
	}

	@Override
	public final void setHighlighted(boolean highlight) {
	}
	
	private ImageView dice1Img;
	private ImageView dice2Img;
	private ImageView dice3Img;
	private TextView rateText;
	private RelativeLayout content;
}
