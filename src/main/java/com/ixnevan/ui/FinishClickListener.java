/*
 * Click listener that closes BuyChipSelectAmountActivity with RESULT_OK, so the caller's
 * onActivityResult receives a success code.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final BuyChipSelectAmountActivity activity;

	FinishClickListener(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
