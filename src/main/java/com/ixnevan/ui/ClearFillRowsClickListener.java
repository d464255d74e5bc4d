/*
 * Dialog button handler that empties the first card input row, and the second row if it exists,
 * then dismisses the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.customviews.FillCardInfoRow;

final class ClearFillRowsClickListener implements DialogInterface.OnClickListener {
	final BuyChipFillCardData data;

	ClearFillRowsClickListener(BuyChipFillCardData data) {
		this.data = data;
	}

	@Override
	public final void onClick(DialogInterface param, int which) {
		((FillCardInfoRow) data.cardInfoRows.get(0)).clearText();
		// A form with only one row skips the second clear; an empty row list makes get(0) throw
		// before this check.
		if (data.cardInfoRows.size() > 1) ((FillCardInfoRow) data.cardInfoRows.get(1)).clearText();
		param.dismiss();
	}
}
