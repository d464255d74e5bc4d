/*
 * Board cell for a bet on a single dice total. States 0 to 13 map to totals 4 to 17, which appear
 * as the name text and are stored as a label prefixed with T. Only the border view is resized, the
 * payout appears as "1:rate", and highlighting recolors the total and the payout together.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class SicboCellWithText extends Cell {

	public SicboCellWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SicboCellWithText(Context context, int order, boolean board) {
		super(context, order, board);
	}

	@Override
	public final void initViews() {
		
		View.inflate(getContext(), R.layout.sicbo_cell_with_text, this);
		nameText = (TextView) findViewById(R.id.slotName);
		rateText = (TextView) findViewById(R.id.slotRate);
		border = findViewById(R.id.border);
	}

	@Override
	public final void setSize(int width, int height, Resources res) {
		// The size loses 2 dp before conversion, so 45 x 45 dp becomes 43 x 43 dp. No content
		// container is resized here.
		width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width - 2, res.getDisplayMetrics());
		height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height - 2, res.getDisplayMetrics());
		final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) border.getLayoutParams();
		lp.width = width;
		lp.height = height;
	}

	@Override
	public final void setState(int state, boolean border) {
		
		// This local variable shadows the label field. It holds only the number, and the field
		// receives the T-prefixed form after the switch.
		String label = "4";
		// The total is the state plus 4, so state 7 shows 11 and sets label T11. An unknown state
		// falls back to 4.
		switch (state) {
		case 0:
			label = "4";
			break;
		case 1:
			label = "5";
			this.label = "T5";
			break;
		case 2:
			label = "6";
			break;
		case 3:
			label = "7";
			break;
		case 4:
			label = "8";
			break;
		case 5:
			label = "9";
			break;
		case 6:
			label = "10";
			break;
		case 7:
			label = "11";
			break;
		case 8:
			label = "12";
			break;
		case 9:
			label = "13";
			break;
		case 10:
			label = "14";
			break;
		case 11:
			label = "15";
			break;
		case 12:
			label = "16";
			break;
		case 13:
			label = "17";
			break;
		default:
			break;
		}
		// Assigned after the switch, so it replaces any label set inside a case, and every state,
		// including unknown ones, ends with a T label.
		this.label = "T" + label;
		this.nameText.setText(label);
		int id = R.drawable.sicbo_line_border;
		this.border.setBackgroundResource(id);
		// The boolean parameter shadows the border field. It only decides whether the cell's own
		// background gets the line drawable.
		if (border) {
			setBackgroundResource(R.drawable.sicbo_line);
		}
	}

	@Override
	public final void setRate(int rate) {
		super.setRate(rate);
		this.rateText.setText("1:" + rate);
	}

	@Override
	public final void setHighlighted(boolean highlight) {
		if (highlight) {
			// Both texts turn dark red when highlighted and pale yellow at 0xB2 alpha otherwise.
			this.rateText.setTextColor(Color.rgb(126, 3, 3));
			this.nameText.setTextColor(Color.rgb(126, 3, 3));
		} else {
			this.rateText.setTextColor(Color.argb(0xB2, 255, 240, 154));
			this.nameText.setTextColor(Color.argb(0xB2, 255, 240, 154));
		}
	}
	
	private TextView nameText;
	private TextView rateText;
}
