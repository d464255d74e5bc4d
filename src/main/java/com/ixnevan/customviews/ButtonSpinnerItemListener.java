/*
 * Forwards popup selections to the owning ButtonSpinner. A value item is selected by its index in
 * the chip board and then passed on to the spinner's own selection listener, if one is set.
 */
package com.ixnevan.customviews;

import com.ixnevan.customviews.popup.OnItemSelectListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;

final class ButtonSpinnerItemListener implements OnItemSelectListener {

	final ButtonSpinner owner;

	ButtonSpinnerItemListener(ButtonSpinner paramSpinner) {
		owner = paramSpinner;
	}

	@Override
	public final void onItemSelected(SpinnerItem spinnerItem) {
		// Items of any other SpinnerItem type are ignored entirely.
		if (spinnerItem instanceof SpinnerValueItem) {
			owner.selectItem(
					owner.chipBoard.indexOfItem(spinnerItem),
					false);
			if (owner.selectionListener != null) {
				owner.selectionListener.onItemSelected(spinnerItem);
			}
		}
	}
}
