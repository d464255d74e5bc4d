/*
 * Button styled in code from both constructors: 16 sp centred white text, a one-pixel black shadow
 * offset one pixel down, and the btn_black background, which replaces any background given in XML.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.dewakartu.indo.R;

public class ButtonBlack extends Button {

	public ButtonBlack(Context context) {
		super(context);
		styleButton();
	}

	public ButtonBlack(Context context, AttributeSet attrs) {
		super(context, attrs);
		styleButton();
	}

	private void styleButton() {
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setShadowLayer(1, 0, 1, Color.parseColor("#000000"));
		setBackgroundResource(R.drawable.btn_black);
	}

}
