package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

final class PurchaseResponseRunnable implements Runnable {
	final BuyChipFillCardData data;
	final ObjectPacket response;

	PurchaseResponseRunnable(BuyChipFillCardData data, ObjectPacket response) {
		this.data = data;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			// Only CARD_CHARGE packets count: status 2 (the form request) goes to showFormResponse,
			// 4 (the charge) to handleSubmitResult, and the rest are ignored.
			if (LocalizedText.arraysEqual(response.command, CommandCodes.CARD_CHARGE)) {
				if (response.status == 4) data.handleSubmitResult(response);
				else if (response.status == 2) data.showFormResponse(response);
			}
		} catch (Exception e) {
			Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}
