/*
 * Full-screen dialog that closes on any touch reaching its onTouchEvent, first hiding the soft
 * keyboard for the focused view if there is one.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.dewakartu.indo.R;

final class KeyboardDismissDialog extends AlertDialogWrapper {

	final CustomDialogBuilder builder;

	KeyboardDismissDialog(CustomDialogBuilder paramBuilder,
			Context paramContext) {
		super(paramContext, R.style.ixneVan_Theme_Dialog_FullScreen);
		this.builder = paramBuilder;
	}

	/**
	 * Android calls this only for touches that no child view consumed. The keyboard is hidden
	 * before dismiss(), so getCurrentFocus() is read while the dialog is still showing.
	 */
	public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
		InputMethodManager mngr = (InputMethodManager) builder.context
				.getSystemService("input_method");
		// A dialog without an input (no focused view) has no keyboard to hide.
		if (mngr != null && getCurrentFocus() != null) {
			mngr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		dismiss();
		return super.onTouchEvent(paramMotionEvent);
	}
}
