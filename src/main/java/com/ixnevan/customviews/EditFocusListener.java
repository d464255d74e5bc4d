/*
 * Shows or hides the owner's clear button when the text field gains or loses focus, based on
 * whether the field currently holds any text.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * The clear button shows only while the field has the focus and holds text.
 */
final class EditFocusListener implements View.OnFocusChangeListener {
	final EditTextWithClear owner;

	EditFocusListener(EditTextWithClear editTextWithClear) {
		owner = editTextWithClear;
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		// Losing focus always hides the button; gaining focus with an empty field also hides it.
		if (hasFocus && owner.editText.getText().length() > 0) {
			owner.clearButton.setVisibility(View.VISIBLE);
		} else {
			owner.clearButton.setVisibility(View.GONE);
		}
	}
}
