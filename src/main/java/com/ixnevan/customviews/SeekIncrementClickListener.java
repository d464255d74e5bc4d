package com.ixnevan.customviews;

import android.view.View;

/**
 * Moves the raise seek bar forward by progressScale, one blind step, from its current position.
 * SeekBar clamps the result at its maximum.
 */
final class SeekIncrementClickListener implements View.OnClickListener {

	final VerticalSeekBarWithTips owner;

	SeekIncrementClickListener(VerticalSeekBarWithTips verticalSeekBarWithTips) {
		owner = verticalSeekBarWithTips;
	}

	@Override
	public final void onClick(View paramView) {
		long curProgress = owner.seekBar.getProgress();
		owner.seekBar.setProgress((int) (curProgress + owner.progressScale));
	}
}
