/*
 * Acts on the owner's editText. setText("") notifies the field's text watchers just as a manual
 * edit would, and then focus returns to the field.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * The clear button: empties the field and gives it the focus back.
 */
final class ClearButtonClickListener implements View.OnClickListener {
	final EditTextWithClear owner;

	ClearButtonClickListener(EditTextWithClear editTextWithClear) {
		owner = editTextWithClear;
	}

	public final void onClick(View view) {
		owner.editText.setText("");
		owner.editText.requestFocus();
	}
}
