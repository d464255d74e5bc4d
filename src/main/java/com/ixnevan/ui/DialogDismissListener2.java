/*
 * Close listener for the district dialog that only dismisses it; the parent runnable is stored but
 * never read.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {
	final DistrictDialogRunnable parent;

	DialogDismissListener2(DistrictDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
