/*
 * Click listener for the card form that closes it with RESULT_OK; the result is set before finish
 * so that it reaches the caller.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.view.View;

final class FinishResultClickListener implements View.OnClickListener {
	final BuyChipFillCardData data;

	FinishResultClickListener(BuyChipFillCardData data) {
		this.data = data;
	}

	@Override
	public final void onClick(View param) {
		data.setResult(Activity.RESULT_OK);
		data.finish();
	}
}
