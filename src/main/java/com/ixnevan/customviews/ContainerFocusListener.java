/*
 * A loss of focus is ignored. On a gain, focus moves on to owner.editText, so the container does
 * not keep it.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * Focus given to the container goes on to its edit text.
 */
final class ContainerFocusListener implements View.OnFocusChangeListener {
	final EditTextWithClear owner;

	ContainerFocusListener(EditTextWithClear editTextWithClear) {
		owner = editTextWithClear;
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			owner.editText.requestFocus();
		}
	}
}
