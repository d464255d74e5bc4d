/*
 * Runs a ProgressView's timed ticks on the handler's looper thread, each followed by a redraw.
 */
package com.ixnevan.customviews;

import android.os.Handler;
import android.os.Message;

/**
 * Drives a ProgressView's countdown: each message runs one tick, and the tick schedules the next
 * one. Only one tick is pending at a time.
 */
final class FrameTicker extends Handler {
	final ProgressView view;

	FrameTicker(ProgressView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		// tick runs before invalidate, so the redraw shows the state after this tick.
		view.tick();
		view.invalidate();
	}

	final void scheduleNext(long delayMillis) {
		// Dropping any pending what=0 message first leaves at most one tick queued, so two calls
		// within one delay do not double the rate.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delayMillis);
	}
}
