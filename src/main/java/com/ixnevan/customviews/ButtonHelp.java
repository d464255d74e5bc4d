/*
 * Wrapper layout that inflates btn_help into itself and forwards click listeners to the help image
 * button inside it.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;

public class ButtonHelp extends LinearLayout {

	private ImageButton helpButton;

	public ButtonHelp(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflation must come first: bindViews looks up btnhelp_help among the inflated children,
		// and without them helpButton stays null and setOnClickListener throws
		// NullPointerException.
		inflateLayout();
		bindViews();
	}

	public ButtonHelp(Context context) {
		super(context);
		inflateLayout();
		bindViews();
	}

	private void inflateLayout() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.btn_help, this);
	}

	private void bindViews() {
		helpButton = (ImageButton) findViewById(R.id.btnhelp_help);
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		helpButton.setOnClickListener(listener);
	}

}
