/*
 * The empty onClick still makes the view clickable, so a tap on the content is consumed and does
 * not fall through to views beneath it. The builder field is never read.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * The content area of the relative dialog: takes taps on it, so that only touches outside the
 * content reach the dialog (which then hides the keyboard and dismisses).
 */
final class CenteredBackgroundListener implements View.OnClickListener {
	final CustomDialogBuilder builder;

	CenteredBackgroundListener(CustomDialogBuilder builder) {
		this.builder = builder;
	}

	public final void onClick(View view) {
	}
}
