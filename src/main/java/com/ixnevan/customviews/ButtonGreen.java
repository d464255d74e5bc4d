/*
 * Button styled in code from every constructor with 16 sp centred text, a black shadow and the
 * btn_green_v2 background. Text colours come from the btn_green_textcolor state list, so they can
 * change with the button's state.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.dewakartu.indo.R;

public class ButtonGreen extends Button {

	public ButtonGreen(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		styleButton();
	}

	public ButtonGreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		styleButton();
	}

	public ButtonGreen(Context context) {
		super(context);
		styleButton();
	}

	private void styleButton() {
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		setGravity(Gravity.CENTER);
		setShadowLayer(1, 0, 1, Color.BLACK);
		setBackgroundResource(R.drawable.btn_green_v2);
		// Any exception while parsing the colour XML falls back to plain white text instead of
		// failing construction.
		try {
			setTextColor(ColorStateList.createFromXml(getResources(),
					getResources().getXml(R.color.btn_green_textcolor)));
		} catch (Exception ex) {
			setTextColor(Color.WHITE);
		}

	}

}
