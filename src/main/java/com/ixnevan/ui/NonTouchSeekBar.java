/*
 * Seek bar that consumes every touch event without passing it on, so the user cannot move it and
 * only code changes its progress.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.SeekBar;

final class NonTouchSeekBar extends SeekBar {

	final FacebookInviteActivity activity;
	
	NonTouchSeekBar(FacebookInviteActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
