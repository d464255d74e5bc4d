package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.dewakartu.indo.R;

/**
 * Dialog styled with the app dialog theme and a transparent window background, built by
 * LoadingDialogBuilder.
 */
public final class LoadingDialog extends Dialog {
	public LoadingDialog(Context paramContext) {
		super(paramContext, R.style.ixneVan_Theme_Dialog);
		Window localWindow = getWindow();
		localWindow.setBackgroundDrawable(new ColorDrawable(0));
	}
}
