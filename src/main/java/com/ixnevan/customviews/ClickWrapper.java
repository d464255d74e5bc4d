/*
 * Set on the inner button in place of the caller's listener. Passing the hybrid instead of the
 * pressed inner view lets the listener compare against it. A null listener makes clicks do
 * nothing.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * Forwards a click on the inner button of a ButtonCheckHybrid as a click on the hybrid itself,
 * so the listener sees the control it was set on.
 */
final class ClickWrapper implements View.OnClickListener {
	final ButtonCheckHybrid hybrid;
	final View.OnClickListener listener;

	ClickWrapper(ButtonCheckHybrid hybrid, View.OnClickListener listener) {
		this.hybrid = hybrid;
		this.listener = listener;
	}

	public final void onClick(View view) {
		if (listener != null) {
			listener.onClick(hybrid);
		}
	}
}
