/*
 * The checked state goes to builder.checkBoxListener as 1 or 0 in the "which" slot. That listener
 * is called without a null check, so it must be set whenever the checkbox can change.
 */
package com.ixnevan.customviews;

import android.widget.CompoundButton;

/**
 * Checkbox of the linear dialog: hands the new state (1 checked, 0 not) to the builder's checkbox
 * listener as the "which" argument.
 */
final class DefaultCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
	final CustomDialogBuilder builder;
	final AlertDialogWrapper dialog;

	DefaultCheckBoxListener(CustomDialogBuilder builder, AlertDialogWrapper dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		builder.checkBoxListener.onClick(dialog, isChecked ? 1 : 0);
	}
}
