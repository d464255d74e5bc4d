/*
 * Shows the owner's clear button while the field holds text and hides it when the field is empty.
 */
package com.ixnevan.customviews;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearButtonWatcher implements TextWatcher {

	final EditTextWithClear owner;

	ClearButtonWatcher(EditTextWithClear editTextWithClear) {
		owner = editTextWithClear;
	}

	public final void afterTextChanged(Editable editable) {
		// 8 is View.GONE and 0 is View.VISIBLE. Only afterTextChanged reacts; the other two
		// callbacks do nothing.
		if (editable.toString().equals("")) {
			owner.clearButton.setVisibility(8);
		} else {
			owner.clearButton.setVisibility(0);
		}
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}
}
