/*
 * Tapping the buy-chip button in the out-of-money dialog opens the chip-purchase screen through
 * the bet activity held by LotteryBetOutOfMoneyDialog, so the result comes back to that activity,
 * and then closes the dialog.
 */
package com.ixnevan.games.lottery;

import android.content.DialogInterface;
import android.content.Intent;

import com.dewakartu.indo.R;
import com.ixnevan.ui.BuyChipSelectCardProviderActivity;

final class LotteryBetBuyChipListener implements DialogInterface.OnClickListener {
    final LotteryBetOutOfMoneyDialog dialogRunnable;

    LotteryBetBuyChipListener(final LotteryBetOutOfMoneyDialog dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The intent is built from the application context, but it is started from the bet
        // activity so that activity receives the result.
        final Intent intent = new Intent(dialogRunnable.activity.getApplicationContext(), BuyChipSelectCardProviderActivity.class);
        // Request code 10000 is the value the bet activity's result handling has to match.
        dialogRunnable.activity.startActivityForResult(intent, 10000);
        // The slide-in and fade-out animation is set right after starting, so it applies to this
        // transition.
        dialogRunnable.activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
        dialog.dismiss();
    }
}
