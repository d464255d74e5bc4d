/*
 * Board cell for the small and big bets. State 0 is small, covering totals 4 to 10, and state 1 is
 * big, covering 11 to 17. Each has a name from string resources, a range text and top-corner
 * backgrounds. Any other state falls back to the big name with the 4 - 10 range, the plain line
 * background and the right-corner border, and keeps its previous label. setSize sizes the content
 * fully and the border 2 dp smaller, setRate writes "1:rate", and setHighlighted recolors the
 * name, range and payout together.
 */
package com.ixnevan.games.songbac.sicbo.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class SicboCellTaiXiu extends Cell {

	public SicboCellTaiXiu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SicboCellTaiXiu(Context context, int order, boolean board) {
		super(context, order, board);
	}

	@Override
	public final void initViews() {
		
		View.inflate(getContext(), R.layout.sicbo_cell_taixiu, this);
		nameText = (TextView) findViewById(R.id.slotName);
		rateText = (TextView) findViewById(R.id.slotRate);
		descriptionText = (TextView) findViewById(R.id.slotDecription);
		border = (View) findViewById(R.id.border);
		content = (LinearLayout) findViewById(R.id.content);
	}

	@Override
	public final void setSize(int width, int height, Resources res) {
		// For example, 80 x 50 dp gives content of 80 x 50 dp and a border of 78 x 48 dp, each
		// converted to pixels with the fraction cut off.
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
		
		String name = getResources().getString(R.string.tai);
		String description = "4 - 10";
		int drawableId = R.drawable.sicbo_line;
		int id = R.drawable.sicbo_line_right_conner_border;
		
		// Case 0 uses top-left corner drawables and case 1 uses top-right ones. The labels SMALL
		// and BIG are assigned only in these two cases.
		switch (state) {
		case 0:
			name = getResources().getString(R.string.xiu);
			description = "4 - 10";
			drawableId = R.drawable.sicbo_line_topleft_corner;
			id = R.drawable.sicbo_line_topleft_corner_border;
			this.label = "SMALL";
			break;
		case 1:
			name = getResources().getString(R.string.tai);
			description = "11 - 17";
			drawableId = R.drawable.sicbo_line_topright_corner;
			id = R.drawable.sicbo_line_topright_corner_border;
			this.label = "BIG";
			break;
		default:
			break;
		}
		this.nameText.setText(name);
		this.descriptionText.setText(description);
		this.border.setBackgroundResource(id);
		// The boolean parameter shadows the border field. It only controls the cell's own
		// background, while the border view always gets its drawable.
		if (border) {
			setBackgroundResource(drawableId);
		}
	}

	@Override
	public final void setRate(int rate) {
		super.setRate(rate);
		this.rateText.setText("1:" + rate);
	}

	@Override
	public final void setHighlighted(boolean highlight) {
		// All three texts switch together: dark red when highlighted, otherwise pale yellow at
		// 0xB2 alpha, which is about 70% opacity.
		if (highlight) {
			this.rateText.setTextColor(Color.rgb(126, 3, 3));
			this.nameText.setTextColor(Color.rgb(126, 3, 3));
			this.descriptionText.setTextColor(Color.rgb(126, 3, 3));
		} else {
			this.rateText.setTextColor(Color.argb(0xB2, 255, 240, 154));
			this.nameText.setTextColor(Color.argb(0xB2, 255, 240, 154));
			this.descriptionText.setTextColor(Color.argb(0xB2, 255, 240, 154));
		}
	}
	
	private TextView nameText;
	private TextView rateText;
	private TextView descriptionText;
	private LinearLayout content;
}
