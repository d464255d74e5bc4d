package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button of the side bar on the friend and contact screens.
 */
public class LobbySidebarButton extends Button {

	public LobbySidebarButton(Context context) {
		super(context);
	}

	public LobbySidebarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LobbySidebarButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
