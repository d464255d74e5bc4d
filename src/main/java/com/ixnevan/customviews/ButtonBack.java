/*
 * Wrapper layout that inflates btn_back into itself and hands click listeners to the inner image
 * button. Only the XML constructor exists, so it is created from layouts.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;

public class ButtonBack extends LinearLayout {

	private ImageButton backButton;

	public ButtonBack(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.btn_back, this);
		backButton = (ImageButton) findViewById(R.id.btnback_back);
	}

	/**
	 * Only the inner button receives the listener, so taps on the surrounding layout are not
	 * handled here.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}

}
