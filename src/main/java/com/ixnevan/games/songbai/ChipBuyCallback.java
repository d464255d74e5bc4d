/*
 * Receives the chip amount chosen in the buy-chip dialog and sends it as a typed value of kind 1
 * for the current table.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BuyChipCallback;
import com.ixnevan.net.request.PokerBetRequest;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class ChipBuyCallback implements BuyChipCallback {
    final BaiToActivity activity;

    ChipBuyCallback(BaiToActivity baiToActivity) {
        this.activity = baiToActivity;
    }

    @Override
    public final void onChipAmountSelected(long cash, boolean rebuy) {
        // The amount and rebuy flag are stored before sending. This way BaiBuyChipRunnable can
        // later repeat the buy-in, capped by the cash then available, even if this send fails.
        this.activity.lastBuyInCash = cash;
        this.activity.isRebuyPending = rebuy;
        try {
            PokerBetRequest.sendTypedValue(this.activity.loginCallback, this.activity.tableId, 1, cash);
        } catch (JSONException e) {
            Logger.logError(getClass().getName(), "Erorr@createDialogBuyChip:" + e.getMessage(), e);
        }
    }
}
