/*
 * Adds nothing to Dialog except a distinct type; the theme resource id goes straight to the Dialog
 * constructor.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that CustomDialogBuilder builds: a plain Dialog with the builder's theme.
 */
public class AlertDialogWrapper extends Dialog {

	public AlertDialogWrapper(Context context, int theme) {
		super(context, theme);
	}
}
