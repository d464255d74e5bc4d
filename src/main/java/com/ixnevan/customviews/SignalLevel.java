/*
 * Shows one of four signal drawables picked from a numeric level, and both constructors start at
 * 1000. A level of 6000 or more gives signal_level_0, 3000–5999 gives level_1, 1000–2999 gives
 * level_2, and anything lower gives level_3.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dewakartu.indo.R;

public class SignalLevel extends ImageView {

	public SignalLevel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setLevel(1000);
	}

	public SignalLevel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setLevel(1000);
	}

	public final void setLevel(long level) {
		// For example, 4500 fails the 6000 test but passes 3000, so signal_level_1 is shown;
		// negative values reach the final branch.
		if (level >= 6000) {
			this.setImageResource(R.drawable.signal_level_0);
		} else {
			if (level >= 3000) {
				this.setImageResource(R.drawable.signal_level_1);
			} else if (level >= 1000) {
				this.setImageResource(R.drawable.signal_level_2);
			} else {
				this.setImageResource(R.drawable.signal_level_3);
			}
		}
	}
}
