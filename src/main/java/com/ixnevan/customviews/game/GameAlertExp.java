/*
 * Inflates game_alert_exp; when built with an amount, it shows text such as "+ 25XP" for 25 in a
 * fixed colour, while built from XML it keeps the layout's own text.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

public class GameAlertExp extends RelativeLayout {
	private TextView label;

	public GameAlertExp(Context context, int exp) {
		super(context);
		this.inflateLayout();
		this.label.setTextColor(-16711936);
		this.label.setText("+ " + exp + "XP");
	}

	public GameAlertExp(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflateLayout();
	}

	private void inflateLayout() {
		((LayoutInflater) this.getContext().getSystemService("layout_inflater"))
				.inflate(R.layout.game_alert_exp, this);
		this.label = (TextView) this.findViewById(R.id.game_alert_exp_txt);
	}
}
