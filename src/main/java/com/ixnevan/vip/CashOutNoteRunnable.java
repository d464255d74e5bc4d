/*
 * Posted to show a cash-out note: it logs the note, puts it in the activity's info text, then has
 * the activity fill its card types.
 */
package com.ixnevan.vip;

import com.ixnevan.utils.Logger;

final class CashOutNoteRunnable implements Runnable {

	final VipCashOutActivity activity;
	final String note;

	CashOutNoteRunnable(VipCashOutActivity activity, String note) {
		this.activity = activity;
		this.note = note;
	}

	@Override
	public final void run() {
		Logger.logCommon("Note: " + note);
		activity.infoText.setText(note);
		VipCashOutActivity.fillCardTypes(activity);
	}

}
