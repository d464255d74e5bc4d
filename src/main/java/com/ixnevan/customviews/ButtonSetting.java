/*
 * Wrapper layout that inflates btn_setting into itself and forwards click listeners to the image
 * button button_setting inside it, so a listener set on the wrapper fires only for that inner
 * button.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;

public class ButtonSetting extends LinearLayout {

	private ImageButton settingButton;

	public ButtonSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflation precedes bindViews because the lookup needs the inflated children; otherwise
		// settingButton stays null and setting a listener throws.
		inflateLayout();
		bindViews();
	}

	public ButtonSetting(Context context) {
		super(context);
		inflateLayout();
		bindViews();
	}

	private void inflateLayout() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.btn_setting, this);
	}

	private void bindViews() {
		settingButton = (ImageButton) findViewById(R.id.button_setting);
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		settingButton.setOnClickListener(listener);
	}
}
