/*
 * Sends the chip transfer when OK is pressed in the confirmation dialog, passing the recipient and
 * amount to the server with a ChipTransferCallback for the reply, then closes the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.net.request.ApiService;

final class ChipTransferConfirmListener implements DialogInterface.OnClickListener {
    final ChipTransferClickListener parent;

    ChipTransferConfirmListener(ChipTransferClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both fields are read again at this moment, so the request carries whatever the form
        // shows when OK is pressed.
        String username = parent.activity.receivedPlayerRow.getText().toString();
        String chipAmount = parent.activity.chipNumberRow.getText().toString();
        ApiService.sendTwoStringArray(new ChipTransferCallback(this), username, chipAmount);
        dialog.dismiss();
    }
}
