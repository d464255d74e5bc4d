/*
 * Reacts to a buy-chip packet for BaiToActivity. If a rebuy is pending, it sends a buy-in request
 * straight away. Otherwise it builds a Bundle from the packet and shows the buy-chip dialog.
 * Packet index 0 is the message, 2 is the available cash, 3 is the minimum and 4 is the maximum.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;

import com.ixnevan.net.request.PokerBetRequest;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class BaiBuyChipRunnable implements Runnable {
    final BaiToActivity activity;
    final ArrayPacket packet;

    BaiBuyChipRunnable(BaiToActivity baiToActivity, ArrayPacket arrayPacket) {
        this.activity = baiToActivity;
        this.packet = arrayPacket;
    }

    @Override
    public final void run() {
        // isRebuyPending and lastBuyInCash are set by ChipBuyCallback when the user last chose an
        // amount.
        if (this.activity.isRebuyPending) {
            try {
                long availableCash = this.packet.getLong(2);
                // The request uses the smaller of the last buy-in and the available cash. For
                // example, a last buy-in of 5000 with 3000 available sends 3000. Equal values send
                // that value.
                long amount = this.activity.lastBuyInCash < availableCash ? this.activity.lastBuyInCash : availableCash;
                PokerBetRequest.sendTypedValue(this.activity.loginCallback, this.activity.tableId, 1, amount);
            } catch (JSONException e) {
                Logger.logError(getClass().getName(), "Erorr@createDialogBuyChip:" + e.getMessage(), e);
            }
        } else {
            Bundle bundle = new Bundle();
            // The user's cash is updated before the remaining limits are read. If a JSON error
            // occurs, filling stops at that point and the dialog is still created from whatever
            // keys were already put.
            try {
                bundle.putString("message", this.packet.getString(0));
                this.activity.app.setUserCash(this.packet.getLong(2));
                bundle.putLong("cash", this.packet.getLong(2));
                bundle.putLong("min", this.packet.getLong(3));
                bundle.putLong("max", this.packet.getLong(4));
            } catch (JSONException e2) {
            }
            // The dialog is stored on the activity so that other code there can reach it.
            this.activity.buyChipDialog = this.activity.createBuyChipDialog(bundle);
            this.activity.buyChipDialog.show();
        }
    }
}
