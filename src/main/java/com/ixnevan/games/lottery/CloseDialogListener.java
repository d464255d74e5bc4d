/*
 * Stateless dialog button handler that dismisses its dialog and does nothing else.
 */
package com.ixnevan.games.lottery;

import android.content.DialogInterface;

/**
 * The close button of a lottery dialog: only dismisses it.
 */
final class CloseDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
