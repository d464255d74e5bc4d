/*
 * Submit handler for the card form. It reads and trims the first row's text, and the second row's
 * text if that row exists, then validates both. If validation finds errors they are shown.
 * Otherwise the loading state is shown and a signed request goes out with the supplier code and
 * both values, and its reply goes to the form's login callback.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.customviews.FillCardInfoRow;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

final class FillCardSubmitClickListener implements View.OnClickListener {
	final BuyChipFillCardData data;

	FillCardSubmitClickListener(BuyChipFillCardData data) {
		this.data = data;
	}

	@Override
	public final void onClick(View param) {
		try {
			String keyScret = ((FillCardInfoRow) data.cardInfoRows.get(0)).getText().toString().trim();
			String cardData2 = "";
			// A single-row form validates and sends an empty second value.
			if (data.cardInfoRows.size() > 1) cardData2 = ((FillCardInfoRow) data.cardInfoRows.get(1)).getText().toString().trim();
			ArrayList errors = data.validateInput(keyScret, cardData2);
			if (errors.size() > 0) data.showValidationErrors(errors);
			else {
				data.setLoadingVisible(true);
				ApiService.sendSignedRequest(data.supplierData.code, keyScret, cardData2, data.loginCallback);
			}
		} catch (Exception e) {
			// Any exception, including a missing first row, is logged and otherwise swallowed.
			Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
