/*
 * Action control that shows either a ButtonProgress or a CheckBox from the btn_game layout, both
 * carrying the same label. setState picks which one is visible and whether the button is enabled,
 * relying on ButtonProgress.setEnabled also toggling its progress bar. Construction reads the
 * label from styled attributes, sizes text by DimensUtils.ratio and ends in state 1, with the
 * check box showing.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;

public class ButtonCheckHybrid extends LinearLayout {

	ButtonProgress progressButton;
	private CheckBox checkBox;

	public ButtonCheckHybrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.btn_game, this);
		progressButton = (ButtonProgress) findViewById(R.id.btn_game_btn);
		checkBox = (CheckBox) findViewById(R.id.btn_game_checkbox);
		// The check box's left padding depends on platform level: 5 dp above API 16, 35 dp on 15
		// and 16, and untouched at 14 or below; at density 2.0, 5 dp is 10 px.
		if (Build.VERSION.SDK_INT > 16) {
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
			checkBox.setPadding(px, checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
		} else if (Build.VERSION.SDK_INT > 14) {
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
			checkBox.setPadding(px, checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
		}

		final TypedArray styled = getContext().obtainStyledAttributes(attrs,
				AttrIds.attrsSeven, 0, 0);

		// Index 3 gives a literal string and index 4 a string resource id; when both are present
		// the resource wins, and with neither the label is empty.
		final String text = styled.getString(3);
		final int textId = styled.getInt(4, -1);
		if (text != null) {
			if (textId == -1)
				setLabel(text);
			else
				this.setTextFromResource(textId);
		} else {
			if (textId != -1)
				this.setTextFromResource(textId);
			else
				this.setLabel("");
		}

		// Both texts use 12 dip times DimensUtils.ratio, unlike setTextSizeValue, which takes raw
		// pixels.
		progressButton.setLabelTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * DimensUtils.ratio);
		checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * DimensUtils.ratio);
		styled.recycle();

		setState(1);
	}

	private void setTextFromResource(int textId) {
		this.setLabel(getContext().getString(textId));
	}

	public final void setTextSizeValue(float value) {
		progressButton.setLabelTextSize(TypedValue.COMPLEX_UNIT_PX, value);
		checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
	}

	// 0: button shown, 1: check box shown, 2: button disabled without progress, 3: button disabled
	public final void setState(int state) {
		switch (state) {
			case 0:
				// ButtonProgress.setEnabled(true) also hides its progress bar and restores the
				// full-white label.
				progressButton.setEnabled(true);
				progressButton.setVisibility(VISIBLE);
				checkBox.setVisibility(GONE);
				break;
			case 1:
				progressButton.setEnabled(true);
				progressButton.setVisibility(GONE);
				checkBox.setVisibility(VISIBLE);
				break;
			case 2:
				progressButton.setEnabled(false);
				// Must come after setEnabled(false), which shows the progress bar; in the other
				// order the bar would stay visible.
				progressButton.hideProgress();
				progressButton.setVisibility(VISIBLE);
				checkBox.setVisibility(GONE);
				break;
			case 3:
				// Unlike state 2, the progress bar stays visible from setEnabled(false).
				progressButton.setEnabled(false);
				progressButton.setVisibility(VISIBLE);
				checkBox.setVisibility(GONE);
				break;

			// Unknown states change nothing.
			default:
				break;
		}
	}

	/**
	 * The second call replaces the first, so only the ClickWrapper built from this view and the
	 * listener stays registered.
	 */
	public final void setButtonClickListener(View.OnClickListener listener) {
		progressButton.setOnClickListener(listener);
		progressButton.setOnClickListener(new ClickWrapper(this, listener));
	}

	public final void setLabel(String str) {
		progressButton.setLabel(str);
		checkBox.setText(str);
	}

	/**
	 * True while the button can be pressed: shown and enabled (state 0).
	 */
	public final boolean isActive() {
		// States 1, 2 and 3 all give false, because the button is then gone or disabled.
		return progressButton.getVisibility() == VISIBLE && progressButton.isEnabled();
	}

	public final boolean isChecked() {
		return checkBox.isChecked();
	}

	/**
	 * Clears the check box without changing which control is visible.
	 */
	public final void uncheck() {
		checkBox.setChecked(false);
	}

	public final void setCheckClickListener(View.OnClickListener listener) {
		checkBox.setOnClickListener(listener);
	}
}
