/*
 * Dialog with the OutGame alert style and a transparent window background. AlertDialogBuilder
 * fills its content.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.dewakartu.indo.R;

public final class OutGameAlertDialog extends Dialog {
	public OutGameAlertDialog(Context paramContext) {
		super(paramContext, R.style.OutGame_DialogAlert);
		Window localWindow = getWindow();
		localWindow.setBackgroundDrawable(new ColorDrawable(0));
	}
}
