/*
 * Horizontal bar of equal-width buttons built up by addButton, where selection is exclusive:
 * choosing one deselects the others. The first button gets a left-edge background, the newest a
 * right-edge one, and any in between a centre one. Each click is handed to a ButtonClickListener
 * given this bar, the caller's Refreshable and the button.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;

import java.util.ArrayList;

public class BreadToast extends LinearLayout {

	public BreadToast(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BreadToast(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BreadToast(Context context) {
		super(context);
	}

	private ArrayList<Button> buttons = new ArrayList<Button>();

	/**
	 * Deselects every other button and selects the given one, returning true; if the given one is
	 * already selected it returns false and stops scanning at that point.
	 */
	final boolean selectButton(Button selectedButton) {
		boolean ret = true;
		for (Button b : buttons) {
			if (b != selectedButton) {
				b.setSelected(false);
			} else {
				if (b.isSelected()) {
					ret = false;
					break;
				}
				b.setSelected(true);
			}
		}
		return ret;
	}

	/**
	 * Needs at least one added button, otherwise get(0) throws IndexOutOfBoundsException.
	 */
	public final void selectFirst() {
		selectButton(buttons.get(0));
	}

	public final void addButton(String label, final Refreshable listener) {
		Button b = new Button(getContext());
		// Zero width with weight 1 splits the bar evenly among all buttons.
		LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		lp.weight = 1;
		b.setLayoutParams(lp);
		b.setTextColor(Color.parseColor("#FFFF00"));
		b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		b.setSingleLine();
		b.setEllipsize(TextUtils.TruncateAt.END);
		b.setText(label);
		b.setSelected(false);
		// Adding the third button turns the second from right to centre; adding the second leaves
		// the first as left, because only lists longer than one are changed.
		if (buttons.size() == 0) {
			b.setBackgroundResource(R.drawable.btn_breadtoast_left);
		} else {
			if (buttons.size() > 1) {
				buttons.get(buttons.size() - 1).setBackgroundResource(
						R.drawable.btn_breadtoast_center);
			}
			b.setBackgroundResource(R.drawable.btn_breadtoast_right);
		}
		b.setOnClickListener(new ButtonClickListener(this, listener, b));
		buttons.add(b);
		addView(b);
	}
}
