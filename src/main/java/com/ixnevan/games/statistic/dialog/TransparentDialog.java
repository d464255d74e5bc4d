/*
 * A dialog in the app's dialog theme whose window background is fully transparent (color 0), so
 * only the content view shows.
 */
package com.ixnevan.games.statistic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.dewakartu.indo.R;

public final class TransparentDialog extends Dialog {
	public TransparentDialog(Context context) {
		super(context, R.style.ixneVan_Theme_Dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}
}
