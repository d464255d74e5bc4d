/*
 * Positive-button handler of the dialog from MessageDialogRunnable: it opens the card-provider
 * chip purchase screen for a result and closes the dialog.
 */
package com.ixnevan.games;

import android.content.DialogInterface;
import android.content.Intent;

import com.dewakartu.indo.R;
import com.ixnevan.ui.BuyChipSelectCardProviderActivity;

final class BuyChipClickListener implements DialogInterface.OnClickListener {

    final MessageDialogRunnable messageRunnable;

    BuyChipClickListener(MessageDialogRunnable messageRunnable) {
        this.messageRunnable = messageRunnable;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Request code 10000 lets the activity's result handling tell this return apart from other
        // started activities.
        messageRunnable.gameActivity.startActivityForResult(new Intent(messageRunnable.gameActivity.getApplicationContext(), BuyChipSelectCardProviderActivity.class), 10000);
        // Called right after starting the activity so the push-from-bottom and fade-out animations
        // apply to this transition.
        messageRunnable.gameActivity.overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);

        paramDialogInterface.dismiss();
    }
}
