/*
 * Countdown that dismisses the given dialog when its 8000 ms run ends. Its 1000 ms ticks do no
 * work, so only the finish matters.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.os.CountDownTimer;

final class AutoDismissTimer2 extends CountDownTimer {
	final Dialog dialog;
	final RemiActivity activity;

	AutoDismissTimer2(RemiActivity activity, Dialog dialog) {
		super(8000L, 1000L);
		this.activity = activity;
		this.dialog = dialog;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.CountDownTimer#onFinish()
	 */
	@Override
	public final void onFinish() {
		this.dialog.dismiss();
		cancel();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
	}
}
