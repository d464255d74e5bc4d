/*
 * Records the chosen spinner option on the builder, using the item's id as an index into the
 * builder's options array.
 */
package com.ixnevan.games.statistic.dialog;

import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;

final class SpinnerSelectListener implements SpinnerListener {
	final BuyChipDialogBuilder builder;

	SpinnerSelectListener(BuyChipDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final void onItemSelected(SpinnerItem item) {
		builder.selectedOption = builder.options[item.getItemId()];
	}
}
