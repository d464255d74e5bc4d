/*
 * Handles the confirming tap in the shop's buy dialog by passing the item to the activity's
 * returnItem with true, then closing the dialog.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.view.View;

import com.ixnevan.object.ShopItem;

final class BuyItemConfirmListener implements View.OnClickListener {
    final ShopActivity activity;
    final ShopItem item;
    final Dialog dialog;

    BuyItemConfirmListener(ShopActivity activity, ShopItem item, Dialog dialog) {
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The true flag is the only difference from BuyItemClickListener, which passes false.
        activity.returnItem(item, true);
        dialog.dismiss();
    }
}
