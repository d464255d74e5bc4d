/*
 * Shows the form's continue dialog with the given message, but skips it when the activity is
 * finishing, so no dialog is attached to a closing window.
 */
package com.ixnevan.ui;

final class ShowDialogRunnable2 implements Runnable {
	final BuyChipFillCardData data;
	final String message;

	ShowDialogRunnable2(BuyChipFillCardData data, String message) {
		this.data = data;
		this.message = message;
	}

	@Override
	public final void run() {
		if (!data.isFinishing()) data.createContinueDialog(this.message).show();
	}
}
