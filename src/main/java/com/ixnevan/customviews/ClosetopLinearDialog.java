/*
 * Dialog using the app dialog theme with a fully transparent window background (color 0), so only
 * the content view's own drawables are visible.
 */
package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.dewakartu.indo.R;

public final class ClosetopLinearDialog extends Dialog {
	public ClosetopLinearDialog(Context paramContext) {
		super(paramContext, R.style.ixneVan_Theme_Dialog);
		Window localWindow = getWindow();
		localWindow.setBackgroundDrawable(new ColorDrawable(0));
	}
}
