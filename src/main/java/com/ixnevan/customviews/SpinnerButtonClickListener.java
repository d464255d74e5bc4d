/*
 * Click handler that opens the owner's chip board popup, passing the owner's button to show().
 */
package com.ixnevan.customviews;

import android.view.View;

final class SpinnerButtonClickListener implements View.OnClickListener {

	final ButtonSpinner owner;

	SpinnerButtonClickListener(ButtonSpinner paramSpinner) {
		owner = paramSpinner;
	}

	@Override
	public final void onClick(View paramView) {
		owner.chipBoard.show(owner.button);
	}
}
