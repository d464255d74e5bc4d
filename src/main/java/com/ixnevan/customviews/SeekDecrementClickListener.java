package com.ixnevan.customviews;

import android.view.View;

/**
 * Moves the raise seek bar back by progressScale, one blind step. SeekBar clamps the result at 0,
 * and the change listener refreshes the label.
 */
final class SeekDecrementClickListener implements View.OnClickListener {

	final VerticalSeekBarWithTips owner;

	SeekDecrementClickListener(VerticalSeekBarWithTips verticalSeekBarWithTips) {
		owner = verticalSeekBarWithTips;
	}

	@Override
	public final void onClick(View paramView) {
		long curProgress = owner.seekBar.getProgress();
		owner.seekBar.setProgress((int) (curProgress - owner.progressScale));
	}
}
