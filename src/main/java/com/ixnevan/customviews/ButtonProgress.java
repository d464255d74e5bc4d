/*
 * Button-like layout inflated from btn_progress, pairing a text label with a
 * ProgressBarChipSilver. Enabled state drives both: enabling hides the bar and shows the label in
 * full white, disabling shows the bar and dims the label. setLoading disables the view but lets
 * its argument decide the bar's visibility, and ButtonCheckHybrid calls hideProgress to get a
 * disabled button with no bar.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;

public class ButtonProgress extends LinearLayout {

	public TextView label;
	private ProgressBarChipSilver progressBar;

	public ButtonProgress(Context context) {
		super(context);
		initViews();
	}

	public ButtonProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		final TypedArray styled = getContext().obtainStyledAttributes(attrs,
				AttrIds.attrsSeven, 0, 0);

		// Same text rule as ButtonCheckHybrid: index 3 is a literal string, index 4 a string
		// resource id that wins when both are set, and neither gives an empty label.
		if (label != null) {
			final String text = styled.getString(3);
			final int textId = styled.getInt(4, -1);
			if (text != null) {
				if (textId == -1)
					label.setText(text);
				else
					label.setText(textId);
			} else {
				if (textId != -1)
					label.setText(textId);
				else
					label.setText("");
			}
			// Fixed 12 dip, with no DimensUtils scaling.
			label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		}
		styled.recycle();
	}

	private void initViews() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.btn_progress, this);
		progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
		label = (TextView) findViewById(R.id.text);
	}

	public final void hideProgress() {
		progressBar.setVisibility(GONE);
	}

	public final void setLabelTextSize(int units, float value) {
		label.setTextSize(units, value);
	}

	public final void setLabel(String str) {
		label.setText(str);
	}

	public final void setLoading(boolean enabled) {
		// Calls the View implementation directly, skipping the override below, so the bar follows
		// the argument instead of being forced visible.
		super.setEnabled(false);
		if (enabled)
			progressBar.setVisibility(VISIBLE);
		else
			progressBar.setVisibility(GONE);
		// Alpha 0x44 is about 27% opacity, the same dimmed look as the disabled branch of
		// setEnabled.
		label.setTextColor(Color.parseColor("#44FFFFFF"));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		if (enabled) {
			progressBar.setVisibility(GONE);
			label.setTextColor(Color.parseColor("#FFFFFFFF"));
		} else {
			progressBar.setVisibility(VISIBLE);
			label.setTextColor(Color.parseColor("#44FFFFFF"));
		}
	}

}
