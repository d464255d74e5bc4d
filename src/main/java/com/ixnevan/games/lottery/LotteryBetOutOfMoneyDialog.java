/*
 * A Runnable that builds and shows a dialog telling the bettor they are out of money. The dialog
 * offers a buy-chip button, handled by LotteryBetBuyChipListener, and a close button. It keeps the
 * bet activity so that listener can start the purchase screen from it.
 */
package com.ixnevan.games.lottery;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

final class LotteryBetOutOfMoneyDialog implements Runnable {
    final LotteryBetActivity activity;
    
    LotteryBetOutOfMoneyDialog(final LotteryBetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final CustomDialogBuilder builder = new CustomDialogBuilder(this.activity);
        
        // With the dialog not cancelable, it can only be closed through one of its two buttons.
        builder.setNotCancelable();
        builder.setMessage(this.activity.getResources().getString(R.string.football_bet_out_of_money));
        // Passing this gives the listener the activity it needs to start the purchase screen.
        builder.setPositiveButton(this.activity.getString(R.string.buychip_title), new LotteryBetBuyChipListener(this));
        builder.setNegativeButton(this.activity.getString(R.string.general_close), new CloseDialogListener());
        builder.createLinearDialog().show();
    }
}
