/*
 * Builds a vertical, clickable LinearLayout with an ImageView first and a TextView second. The XML
 * constructor reads android:src and android:text through one TypedArray, while the code
 * constructor passes nulls, leaving an empty icon and label. The label gets a fixed id and starts
 * GONE, so a screen must look it up by that id to show it.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

/**
 * A button of the side bar on the friend and contact screens: an icon (android:src) over a label
 * (android:text, view id lobby_sidebarbutton_label). The label starts hidden; a screen shows it
 * where the bar has room for it.
 */
public class LobbySidebarButton extends LinearLayout {
	/**
	 * TypedArray indexes follow this array's order: index 0 is the icon, index 1 is the label.
	 */
	private static final int[] ATTRS = new int[] { android.R.attr.src, android.R.attr.text };

	public LobbySidebarButton(Context context) {
		super(context);
		initViews(null, null);
	}

	public LobbySidebarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ATTRS is ascending (src 0x01010119 < text 0x0101014f), as obtainStyledAttributes needs.
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		Drawable icon = a.getDrawable(0);
		CharSequence label = a.getText(1);
		// Both values are copied out before recycle, because the TypedArray must not be read after
		// it is recycled.
		a.recycle();
		initViews(icon, label);
	}

	private void initViews(Drawable icon, CharSequence label) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		setFocusable(true);
		ImageView iconView = new ImageView(getContext());
		// The icon view is added even without a drawable, so the label is always the second child.
		if (icon != null) {
			iconView.setImageDrawable(icon);
		}
		addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		TextView labelView = new TextView(getContext());
		// The fixed id is the only handle other code has on the label, since no field keeps it.
		labelView.setId(R.id.lobby_sidebarbutton_label);
		labelView.setTextColor(Color.WHITE);
		labelView.setGravity(Gravity.CENTER);
		labelView.setText(label);
		labelView.setVisibility(GONE);
		addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
